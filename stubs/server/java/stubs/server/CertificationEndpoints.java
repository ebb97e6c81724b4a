/*
 * Endpoints of the backend stand-in behind the account page and the driver's certificates: the
 * platform's OCR (ocr/getAccesstoken issues a token, ocr/getIdcard answers as a service that
 * recognised nothing, as no document reader can be had here), the avatar (driver/udpateDriverPhoto),
 * the party-member record (driver/getPartyMemberInfo, driver/updatePartyMemberInfo, kept on the
 * user), and the driving licence with the qualification certificate (driver/driverCertificate,
 * driver/driverAuthentication and driver/driverJSEdit, from "driverCertificates": one row per
 * driverId; driver/getDriverJSFZJG suggests the issuing authorities of "licenceAuthorities").
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

final class CertificationEndpoints {

    private static final String[] CERTIFICATE_FIELDS = {"jsPicUrl:driverJiashizhengPic", "driverJiashizhengNumber",
            "driverJiashizhengType", "driverJiashizhengDate", "driverJiashizhengStartdate", "driverJiashizhengEnddate",
            "jsFzjg", "driverCertificatePicUrl:driverCertificatePic", "qualificationNumber"};

    private CertificationEndpoints() {
    }

    static void register(BackendServer s) {
        s.route("/fr-rest/ocr/getAccesstoken", c -> {
            c.user();
            String token = c.server.randomKey(32);
            c.store.list("ocrTokens").add(token);
            JsonObject answer = Call.ok("获取成功");
            answer.addProperty("accessToken", token);
            return answer;
        });
        s.route("/fr-rest/ocr/getIdcard", CertificationEndpoints::readDocument);
        s.route("/fr-rest/driver/udpateDriverPhoto", c -> {
            JsonObject user = signedIn(c, c.required("userId", "用户Id不能为空"));
            user.addProperty(Store.prefix(user) + "Photo", c.required("photoUrl", "请上传头像"));
            return Call.ok("头像修改成功");
        });
        s.route("/fr-rest/driver/getPartyMemberInfo", CertificationEndpoints::partyMember);
        s.route("/fr-rest/driver/updatePartyMemberInfo", CertificationEndpoints::updatePartyMember);
        s.route("/fr-rest/driver/driverCertificate", c -> {
            JsonObject row = certificate(c, signedIn(c, c.required("driverId", "司机Id不能为空")), false);
            JsonObject answer = Call.ok("查询成功");
            if (row != null) row.entrySet().forEach(e -> answer.add(e.getKey(), e.getValue()));
            return answer;
        });
        s.route("/fr-rest/driver/getDriverJSFZJG", CertificationEndpoints::issuingAuthorities);
        s.route("/fr-rest/driver/driverAuthentication", CertificationEndpoints::submitLicence);
        s.route("/fr-rest/driver/driverJSEdit", CertificationEndpoints::submitLicence);
    }

    /** Any document (type 1-8) by token: the picture is taken, and nothing is recognised in it. */
    private static JsonObject readDocument(Call c) {
        c.user();
        if (!c.store.list("ocrTokens").contains(new JsonPrimitive(c.param("access_token")))) {
            throw Call.refuse("OCR服务鉴权失败，请稍候再试");
        }
        c.required("type", "识别类型不能为空");
        c.required("image", "请上传图片");
        JsonObject result = new JsonObject();
        result.addProperty("log_id", System.currentTimeMillis());
        result.addProperty("words_result_num", 0);
        result.add("words_result", new JsonObject());
        JsonObject answer = Call.ok("识别完成");
        answer.add("result", result);
        return answer;
    }

    /** The years since the driver joined the party (partyMemberTime yyyy/MM/dd), and where. */
    private static JsonObject partyMember(Call c) {
        JsonObject user = signedIn(c, c.required("driverId", "司机Id不能为空"));
        if (!"1".equals(text(user, "isPartyMember"))) throw Call.refuse("暂无党员信息");
        JsonObject data = new JsonObject();
        String time = text(user, "partyMemberTime");
        LocalDate joined = LocalDate.parse(time, DateTimeFormatter.ofPattern("yyyy/MM/dd"));
        data.addProperty("partyMemberYear", Period.between(joined, LocalDate.now(ZoneId.of("Asia/Shanghai"))).getYears());
        data.addProperty("partyMemberTime", time);
        data.addProperty("partyMemberAddress", text(user, "partyMemberAddress"));
        JsonObject answer = Call.ok("查询成功");
        answer.add("data", data);
        return answer;
    }

    /** isPartyMember 1 (a member, with the date he joined and where) or 2 (not a member). */
    private static JsonObject updatePartyMember(Call c) {
        JsonObject user = signedIn(c, c.required("driverId", "司机Id不能为空"));
        String member = c.required("isPartyMember", "请选择是否为党员");
        if ("1".equals(member)) {
            user.addProperty("partyMemberTime", c.required("partyMemberTime", "请选择入党时间"));
            user.addProperty("partyMemberAddress", c.required("partyMemberAddress", "请选择党组织关系所在地"));
        } else if ("2".equals(member)) {
            user.remove("partyMemberTime");
            user.remove("partyMemberAddress");
        } else {
            throw Call.refuse("参数异常");
        }
        user.addProperty("isPartyMember", Integer.parseInt(member));
        return Call.ok("提交成功");
    }

    /** Issuing authorities whose name holds the typed text, at most `limit`. */
    private static JsonObject issuingAuthorities(Call c) {
        c.user();
        String typed = c.required("fzjgName", "请输入发证机关");
        int limit = c.param("limit").isEmpty() ? 20 : Integer.parseInt(c.param("limit"));
        JsonArray data = new JsonArray();
        for (JsonElement e : c.store.list("licenceAuthorities")) {
            if (data.size() < limit && e.getAsString().contains(typed)) data.add(e);
        }
        JsonObject answer = Call.ok("查询成功");
        answer.add("data", data);
        return answer;
    }

    /**
     * The driving licence, with the qualification certificate when one is sent: the licence must
     * be the driver's own (its number his ID number) and a sent certificate needs its number. The
     * platform checks them at once, so the licence counts as certified, the certificate too when
     * sent.
     */
    private static JsonObject submitLicence(Call c) {
        JsonObject user = signedIn(c, c.required("driverId", "司机Id不能为空"));
        c.required("jsPicUrl", "请上传驾驶证");
        if (!c.required("driverJiashizhengNumber", "请填写驾驶证号").equalsIgnoreCase(Store.field(user, "IdNumber"))) {
            throw Call.refuse("驾驶证号与实名认证的身份证号不一致");
        }
        String endDate = c.required("driverJiashizhengEnddate", "请填写驾驶证有效期");
        boolean withCertificate = !c.param("driverCertificatePicUrl").isEmpty();
        if (withCertificate) c.required("qualificationNumber", "从业资格证号不能为空");
        JsonObject row = certificate(c, user, true);
        for (String field : CERTIFICATE_FIELDS) {
            String[] names = field.split(":");
            if (!c.param(names[0]).isEmpty()) row.addProperty(names[names.length - 1], c.param(names[0]));
        }
        row.addProperty("driverJsName", Store.field(user, "Name"));
        user.addProperty("driverJiashizhengAuth", 2);
        if (withCertificate) user.addProperty("driverCertificateState", 1);
        user.addProperty("jsIsLong", "长期".equals(endDate) ? 1 : 0);
        user.addProperty("jsEndDate", "长期".equals(endDate) ? "" : endDate);
        return Call.ok("提交成功");
    }

    /** The driver's certificate row; null when he has none, unless it is to be made. */
    private static JsonObject certificate(Call c, JsonObject driver, boolean make) {
        String driverId = Store.field(driver, "Id");
        for (JsonElement e : c.store.list("driverCertificates")) {
            if (driverId.equals(text(e.getAsJsonObject(), "driverId"))) return e.getAsJsonObject();
        }
        if (!make) return null;
        JsonObject row = new JsonObject();
        row.addProperty("driverId", driverId);
        c.store.list("driverCertificates").add(row);
        return row;
    }

    /** The signed-in user, who must be the one the request names. */
    private static JsonObject signedIn(Call c, String userId) {
        JsonObject user = c.user();
        if (!userId.equals(Store.field(user, "Id"))) throw Call.refuse("无权操作");
        return user;
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
