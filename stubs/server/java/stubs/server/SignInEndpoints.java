/*
 * Sign-in endpoints of the backend stand-in: SMS codes (fr-rest driverProving/*), SSO login by
 * code or password and registration (ssoServer/login/*), ticket check, personal data, password
 * reset, phone change and e-signature consent (fr-rest driver/*). SSO type codes: 1 captain,
 * 2 driver, 3 receiver; the app's userType: 1 driver, 2 captain, 3 receiver.
 */
package stubs.server;

import com.google.gson.JsonObject;

final class SignInEndpoints {

    private static final String WRONG_CODE = "验证码错误或已失效";

    private SignInEndpoints() {
    }

    static void register(BackendServer s) {
        s.route("/fr-rest/driverProving/getAddCode", c -> sendCode(c, "login", true));
        s.route("/fr-rest/driverProving/getRegisterCode", c -> sendCode(c, "register", false));
        s.route("/fr-rest/driverProving/findPasswordCode", c -> sendCode(c, "reset", true));
        s.route("/fr-rest/driverProving/getUpdateNewPhoneCode", c -> {
            c.user();
            return sendCode(c, "modifyPhone", false);
        });
        s.route("/ssoServer/login/driverLogin", SignInEndpoints::loginByCode);
        s.route("/ssoServer/login/loginByPassword", SignInEndpoints::loginByPassword);
        s.route("/ssoServer/login/driverRegist", SignInEndpoints::registerUser);
        s.route("/fr-rest/driver/checkTicket", c -> {
            JsonObject answer = publicFields(c.user());
            answer.addProperty("message", "登录成功");
            return answer;
        });
        s.route("/fr-rest/driver/getAllPersonalData", SignInEndpoints::personalData);
        s.route("/fr-rest/driver/findPassword", SignInEndpoints::resetPassword);
        s.route("/fr-rest/driver/updatePhoneProvingCard", SignInEndpoints::proveIdentity);
        s.route("/fr-rest/driver/updatePhone", SignInEndpoints::changePhone);
        s.route("/fr-rest/driver/uploadSignatureUrl", c -> {
            JsonObject user = c.user();
            user.addProperty("signaturePic", c.required("signaturePic", "请上传手签章图片"));
            user.addProperty("signatureHandleState", 1);
            return Call.ok("手签章上传成功");
        });
        // The driver agrees to the e-signature authorization (the app's DriverAgreeSignRequest).
        s.route("/fr-rest/driver/register", c -> {
            JsonObject user = c.user();
            if (!c.required("driverId", "司机Id不能为空").equals(Store.field(user, "Id"))) throw Call.refuse("司机信息与账号不符");
            user.addProperty("agreeSign", "1");
            return Call.ok("签约成功");
        });
    }

    /** Issues a code for the phone; login and reset codes need a registered phone, the others a free one. */
    private static JsonObject sendCode(Call c, String purpose, boolean mustBeRegistered) {
        String phone = c.required("phone", "请输入手机号");
        boolean registered = c.store.userByPhone(phone) != null;
        if (mustBeRegistered && !registered) throw Call.refuse("该手机号未注册，请先注册");
        if (!mustBeRegistered && registered) throw Call.refuse("该手机号已注册");
        c.store.sendCode(purpose, phone, c.server.randomDigits(6));
        return Call.ok("验证码已发送");
    }

    private static JsonObject loginByCode(Call c) {
        String phone = c.required("phone", "请输入手机号");
        String code = c.required("code", "请输入验证码");
        JsonObject user = c.store.userByPhone(phone);
        if (user == null) throw Call.refuse("该手机号未注册，请先注册");
        if (!c.store.takeCode("login", phone, code)) throw Call.refuse(WRONG_CODE);
        return signedIn(c, user, "登录成功");
    }

    private static JsonObject loginByPassword(Call c) {
        String phone = c.required("phone", "请输入手机号");
        String password = c.required("password", "请输入密码");
        JsonObject user = c.store.userByPhone(phone);
        if (user == null || !password.equals(user.get("password").getAsString())) {
            throw Call.refuse("手机号或密码错误");
        }
        return signedIn(c, user, "登录成功");
    }

    private static JsonObject registerUser(Call c) {
        String type = c.required("type", "请选择角色");
        String phone = c.required("phone", "请输入手机号");
        String code = c.required("code", "请输入验证码");
        String password = c.required("password", "请输入密码");
        int userType;
        switch (type) {
            case "1": userType = 2; break;
            case "2": userType = 1; break;
            case "3": userType = 3; break;
            default: throw Call.refuse("角色类型错误");
        }
        if (c.store.userByPhone(phone) != null) throw Call.refuse("该手机号已注册");
        if (!c.store.takeCode("register", phone, code)) throw Call.refuse(WRONG_CODE);
        JsonObject user = new JsonObject();
        user.addProperty("userType", userType);
        String prefix = Store.prefix(user);
        user.addProperty(prefix + "Id", c.store.nextUserId());
        user.addProperty(prefix + "Phone", phone);
        user.addProperty(prefix + "Name", "");
        user.addProperty(prefix + "RealnameAuth", 0);
        user.addProperty("start", c.param("unionId").isEmpty() ? 0 : 1);
        user.addProperty("accountProgress", 0);
        user.addProperty("password", password);
        if (!c.param("unionId").isEmpty()) user.addProperty("unionId", c.param("unionId"));
        c.store.list("users").add(user);
        return signedIn(c, user, "注册成功");
    }

    private static JsonObject signedIn(Call c, JsonObject user, String message) {
        JsonObject answer = Call.ok(message);
        answer.addProperty("ticket", c.store.issueTicket(user, c.server.randomKey(32)));
        answer.addProperty("start", user.has("start") ? user.get("start").getAsInt() : 0);
        return answer;
    }

    private static JsonObject personalData(Call c) {
        JsonObject user = c.user();
        if (!c.param("userId").isEmpty()) {
            user = c.store.userById(c.param("userId"));
            if (user == null) throw Call.refuse("用户不存在");
        }
        JsonObject answer = Call.ok("查询成功");
        answer.add("data", publicFields(user));
        return answer;
    }

    private static JsonObject resetPassword(Call c) {
        String phone = c.required("phone", "请输入手机号");
        String code = c.required("code", "请输入验证码");
        String password = c.required("password", "请输入密码");
        JsonObject user = c.store.userByPhone(phone);
        if (user == null) throw Call.refuse("该手机号未注册，请先注册");
        if (!c.store.takeCode("reset", phone, code)) throw Call.refuse(WRONG_CODE);
        user.addProperty("password", password);
        return Call.ok("密码重置成功");
    }

    /** Step one of a phone change: the signed-in user proves name and ID number. */
    private static JsonObject proveIdentity(Call c) {
        JsonObject user = c.user();
        String phone = c.required("driverPhone", "请输入手机号");
        String name = c.required("driverName", "请输入姓名");
        String idNumber = c.required("driverIdNumber", "请输入身份证号");
        if (!phone.equals(Store.field(user, "Phone")) || !name.equals(Store.field(user, "Name"))
                || !idNumber.equalsIgnoreCase(Store.field(user, "IdNumber"))) {
            throw Call.refuse("姓名或身份证号与账号信息不符");
        }
        JsonObject answer = Call.ok("身份验证成功");
        answer.addProperty("phone", phone);
        answer.addProperty("type", user.get("userType").getAsInt());
        return answer;
    }

    /** Step two: the new phone, proved by the code texted to it, replaces the old one. */
    private static JsonObject changePhone(Call c) {
        JsonObject user = c.user();
        String oldPhone = c.required("phoneOld", "请输入原手机号");
        String newPhone = c.required("phoneNew", "请输入新手机号");
        String code = c.required("code", "请输入验证码");
        if (!oldPhone.equals(Store.field(user, "Phone"))) throw Call.refuse("原手机号与账号不符");
        if (c.store.userByPhone(newPhone) != null) throw Call.refuse("该手机号已注册");
        if (!c.store.takeCode("modifyPhone", newPhone, code)) throw Call.refuse(WRONG_CODE);
        user.addProperty(Store.prefix(user) + "Phone", newPhone);
        return Call.ok("手机号修改成功");
    }

    /** A user's fields as the app's beans read them: everything but the password. */
    static JsonObject publicFields(JsonObject user) {
        JsonObject o = user.deepCopy();
        o.remove("password");
        o.remove("unionId");
        SystemSettingEndpoints.addEncryptedCopies(o);
        return o;
    }
}
