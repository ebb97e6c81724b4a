/*
 * Endpoints of the backend stand-in behind the account page and the driver's certificates: the
 * platform's OCR (ocr/getAccesstoken issues a token; ocr/getIdcard reads a document, a bank card
 * (type 7) too, from the QR code printed on its picture, as no reader of printed text can be had
 * here: the code's text is the document's printed lines, one "label：value" a line (卡号 and 卡类型
 * for a bank card, its number and type code under "result"), answered in the shape of the app's
 * result beans, words_result_num the number of fields read; a picture without a readable code is
 * recognised as nothing), real-name certification (driver/driverIDRenZheng and a captain's
 * tCaptain/IDRenZheng, kept on the user under his role's names; driver/driverIDEdit renews a
 * driver's card with new photos and dates),
 * the avatar (driver/udpateDriverPhoto),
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
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

final class CertificationEndpoints {

    private static final String[] CERTIFICATE_FIELDS = {"jsPicUrl:driverJiashizhengPic", "driverJiashizhengNumber",
            "driverJiashizhengType", "driverJiashizhengDate", "driverJiashizhengStartdate", "driverJiashizhengEnddate",
            "jsFzjg", "driverCertificatePicUrl:driverCertificatePic", "qualificationNumber"};

    /** Sent name:stored name of the ID card's fields, "*" the user's prefix (driver or captain). */
    private static final String[] ID_CARD_FIELDS = {"idPicUrl:*IdPic", "backIdPicUrl:*BackIdPic", "*Name",
            "*IDNumber:*IdNumber", "*Address", "*IdFzjg", "*IdStartdate:idStartDate", "*Nation", "*Sex", "*Brith"};

    /** GB 11643: the weights of the first 17 digits of an ID number, and the check codes by sum mod 11. */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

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
        s.route("/fr-rest/driver/driverIDRenZheng", CertificationEndpoints::submitIdCard);
        s.route("/fr-rest/tCaptain/IDRenZheng", CertificationEndpoints::submitIdCard);
        s.route("/fr-rest/driver/driverIDEdit", CertificationEndpoints::submitIdCard);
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

    /**
     * Any document (type 1-8) by token: the picture comes as base64 (isPicUrl 0) or as the key or
     * address of an object uploaded to the OSS stand-in (isPicUrl 1). Each field read is
     * {"words": value}, for the road-transport permit (type 6) [{"word": value}]; the ID card
     * (types 1, 2) adds image_status, its front (type 1) idcard_number_type. A bank card (type 7)
     * is answered in the shape of ReadBankCardResultDataBean instead (see bankCard).
     */
    private static JsonObject readDocument(Call c) {
        c.user();
        if (!c.store.list("ocrTokens").contains(new JsonPrimitive(c.param("access_token")))) {
            throw Call.refuse("OCR服务鉴权失败，请稍候再试");
        }
        String type = c.required("type", "识别类型不能为空");
        String image = c.required("image", "请上传图片");
        Map<String, String> fields = printedLines("1".equals(c.param("isPicUrl")) ? uploaded(c, image) : Base64.getMimeDecoder().decode(image));
        if ("7".equals(type)) return bankCard(fields);
        JsonObject words = new JsonObject();
        fields.forEach((label, value) -> {
            JsonObject word = new JsonObject();
            word.addProperty("6".equals(type) ? "word" : "words", value);
            JsonArray list = new JsonArray();
            list.add(word);
            words.add(label, "6".equals(type) ? list : word);
        });
        JsonObject result = new JsonObject();
        result.addProperty("log_id", System.currentTimeMillis());
        result.addProperty("words_result_num", fields.size());
        result.add("words_result", words);
        if ("1".equals(type) || "2".equals(type)) result.addProperty("image_status", fields.isEmpty() ? "unknown" : "normal");
        if ("1".equals(type)) result.addProperty("idcard_number_type", idNumberType(fields));
        JsonObject answer = Call.ok("识别完成");
        answer.add("result", result);
        return answer;
    }

    /**
     * A bank card read, in the shape the card-binding pages read (ReadBankCardResultDataBean:
     * log_id and result.bank_card_number, result.bank_card_type): the bean's two fields are the
     * lines 卡号 and 卡类型, the labels the app's own card page gives them (OldBangKaActivity:
     * 卡号不能为空, 卡类型不能为空). The number is answered as printed; the type is coded as the
     * platform's OCR codes it, from the names the app gives cards: 借记卡 or 储蓄卡 1, 信用卡 or
     * 贷记卡 2, 准贷记卡 3, 预付费卡 4, and 0 ("not recognised") for any other or none. A picture
     * without a readable code gives an empty number and type 0, which the app takes for a failed
     * reading (图片识别失败).
     */
    private static JsonObject bankCard(Map<String, String> fields) {
        JsonObject card = new JsonObject();
        card.addProperty("bank_card_number", fields.getOrDefault("卡号", ""));
        card.addProperty("bank_card_type", switch (fields.getOrDefault("卡类型", "")) {
            case "借记卡", "储蓄卡" -> 1;
            case "信用卡", "贷记卡" -> 2;
            case "准贷记卡" -> 3;
            case "预付费卡" -> 4;
            default -> 0;
        });
        JsonObject result = new JsonObject();
        result.addProperty("log_id", System.currentTimeMillis());
        result.add("result", card);
        JsonObject answer = Call.ok("识别完成");
        answer.add("result", result);
        return answer;
    }

    /** The bytes of the uploaded object an address or key names; none when nothing was uploaded there. */
    private static byte[] uploaded(Call c, String address) {
        String key = address.replaceFirst("^https?://[^/]+/", "");
        byte[] bytes = new byte[0];
        for (JsonElement e : c.store.list("ossObjects")) {
            if (key.equals(text(e.getAsJsonObject(), "key"))) bytes = Base64.getDecoder().decode(text(e.getAsJsonObject(), "data"));
        }
        return bytes;
    }

    /** The "label：value" lines of the QR code in a picture, in their order; none when no code can be read. */
    private static Map<String, String> printedLines(byte[] picture) {
        Map<String, String> fields = new LinkedHashMap<>();
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(picture));
            if (image == null) return fields;
            int width = image.getWidth();
            int height = image.getHeight();
            int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
            String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))),
                    Map.of(DecodeHintType.TRY_HARDER, true, DecodeHintType.CHARACTER_SET, "UTF-8")).getText();
            for (String line : text.split("\\R")) {
                int colon = line.indexOf('：');
                if (colon > 0 && !line.substring(colon + 1).isBlank()) fields.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
            }
        } catch (IOException | ReaderException e) {
            fields.clear();
        }
        return fields;
    }

    /**
     * 1 when the ID number read is well formed, its check digit (GB 11643) right and its birth
     * date and sex digit agree with 出生 and 性别; 0 when no number was read; 2 when they disagree.
     */
    private static int idNumberType(Map<String, String> fields) {
        String number = fields.getOrDefault("公民身份号码", "").toUpperCase();
        if (number.isEmpty()) return 0;
        if (!number.matches("\\d{17}[\\dX]")) return 2;
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (number.charAt(i) - '0') * ID_WEIGHTS[i];
        String sex = (number.charAt(16) - '0') % 2 == 1 ? "男" : "女";
        Matcher birth = Pattern.compile("(\\d{4})\\D*(\\d{1,2})\\D*(\\d{1,2})").matcher(fields.getOrDefault("出生", ""));
        boolean agrees = ID_CHECK_CODES.charAt(sum % 11) == number.charAt(17) && sex.equals(fields.get("性别")) && birth.find()
                && number.substring(6, 14).equals(String.format("%s%02d%02d", birth.group(1), Integer.parseInt(birth.group(2)), Integer.parseInt(birth.group(3))));
        return agrees ? 1 : 2;
    }

    /**
     * Real-name certification of a driver or a captain (or a renewal of it): his ID card's pictures
     * and fields, sent and kept under his role's names, end date "长期" for a card without one. The
     * platform checks them at once, so he counts as certified.
     */
    private static JsonObject submitIdCard(Call c) {
        String prefix = Store.prefix(c.user());
        JsonObject user = signedIn(c, c.required(prefix + "Id", "用户Id不能为空"));
        c.required("idPicUrl", "请上传身份证正面");
        c.required("backIdPicUrl", "请上传身份证反面");
        c.required(prefix + "Name", "请输入姓名");
        c.required(prefix + "IDNumber", "请输入身份证号");
        String endDate = c.required(prefix + "IdEnddate", "请输入失效日期");
        for (String field : ID_CARD_FIELDS) {
            String[] names = field.replace("*", prefix).split(":");
            user.addProperty(names[names.length - 1], c.param(names[0]));
        }
        user.addProperty("idIsLong", "长期".equals(endDate) ? 1 : 0);
        user.addProperty("idEndDate", "长期".equals(endDate) ? "" : endDate);
        user.addProperty(prefix + "RealnameAuth", 2);
        return Call.ok("实名认证成功");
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
