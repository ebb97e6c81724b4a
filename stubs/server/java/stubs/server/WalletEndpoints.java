/*
 * Wallet endpoints of the backend stand-in (the bank and payment platform behind purse/):
 * per-platform accounts ("walletAccounts": fare, deposit and oil balances of a user on a platform),
 * the user's wallet ("wallets": reserved bank phone, payment password), bound cards ("bankCards"),
 * card BINs ("banks") and the statement ("bills"). Opening, binding, withdrawing and password
 * changes are computed from the request and these lists; SMS codes go through the store (tBankPlat/
 * lfSendCode as "lf" + type, tBankPlat/sendCode as "bank" + type). The face check accepts any face
 * photo the object store holds, as no face comparison can be had.
 */
package stubs.server;

import static stubs.server.MyEndpoints.filter;
import static stubs.server.MyEndpoints.find;
import static stubs.server.MyEndpoints.intParam;
import static stubs.server.MyEndpoints.str;
import static stubs.server.MyEndpoints.withData;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;

final class WalletEndpoints {

    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private static final String WRONG_CODE = "验证码错误或已失效";

    private WalletEndpoints() {
    }

    static void register(BackendServer s) {
        s.route("/fr-rest/tBank/driverToCardSum", WalletEndpoints::fareSum);
        s.route("/fr-rest/tBank/driverOilAmountToCardSum", WalletEndpoints::oilSum);
        s.route("/fr-rest/tBank/driverWithdrawApply", c -> withdraw(c, "amount", "运费提现"));
        s.route("/fr-rest/tBank/depositWithdrawApply", c -> withdraw(c, "depositAmount", "定金提现"));
        s.route("/fr-rest/tBank/driverOilAmountApply", c -> withdraw(c, "oilAmount", "油气提现"));
        s.route("/fr-rest/tBank/captainWithdrawApply", c -> withdraw(c, "amount", "资产提现"));
        s.route("/fr-rest/tBank/setDriverPaymentPwd", WalletEndpoints::setPassword);
        s.route("/fr-rest/tBank/updatePassword", WalletEndpoints::resetPassword);
        s.route("/fr-rest/tBankPlat/checkPayPwd", c -> {
            checkPassword(c, wallet(c), c.required("password", "请输入提现密码"));
            return Call.ok("验证成功");
        });
        s.route("/fr-rest/tBankPlat/lfSendCode", c -> sendCode(c, "lf"));
        s.route("/fr-rest/tBankPlat/sendCode", c -> sendCode(c, "bank"));
        s.route("/fr-rest/tBankPlat/getBindCardList", WalletEndpoints::cardList);
        s.route("/fr-rest/tBankPlat/delBindCard", WalletEndpoints::unbindCard);
        s.route("/fr-rest/tBankPlat/updateBankPhone", WalletEndpoints::changeBankPhone);
        s.route("/fr-rest/tBankPlat/driverBindCard", c -> bindCard(c, "lf1"));
        s.route("/fr-rest/tBankPlat/driverNewBindCard", c -> bindCard(c, "lf3"));
        s.route("/fr-rest/tBankPlat/captainBindCard", c -> bindCard(c, "bank1"));
        s.route("/fr-rest/tBankPlat/checkBankCard", c -> {
            JsonObject bank = bankOf(c, c.required("bindCard", "请输入银行卡号"));
            if (bank == null) throw Call.refuse("未识别出开户行，请手动选择");
            JsonObject answer = Call.ok("查询成功");
            answer.addProperty("data", str(bank, "bankName"));
            return answer;
        });
        s.route("/fr-rest/tBankPlat/getBankList", c -> {
            String name = c.param("bankName");
            JsonArray data = new JsonArray();
            filter(c.store.list("banks"), b -> str(b, "bankName").contains(name)).forEach(data::add);
            return withData(data);
        });
        s.route("/fr-rest/tBankPlat/driverAccountOpen", WalletEndpoints::openAccount);
        s.route("/fr-rest/tBankPlat/captainAccountOpen", WalletEndpoints::openAccount);
        s.route("/fr-rest/tBankPlat/getAllBills", WalletEndpoints::bills);
        s.route("/fr-rest/tBankPlat/getDriverAccountProgress", c -> {
            String orderId = c.required("orderId", "运单Id不能为空");
            JsonObject order = find(c.store.list("waybills"), w -> str(w, "orderId").equals(orderId));
            if (order == null) throw Call.refuse("运单不存在");
            JsonObject account = account(c, Store.field(c.user(), "Id"), str(order, "platformId"));
            JsonObject answer = Call.ok("查询成功");
            answer.addProperty("data", account == null ? 0 : account.get("accountProgress").getAsInt());
            return answer;
        });
        s.route("/fr-rest/driver/faceRecognition", c -> {
            JsonObject user = c.user();
            String face = c.required("faceUrl", "请上传人脸照片");
            if (find(c.store.list("ossObjects"), o -> str(o, "key").equals(face)) == null) throw Call.refuse("人脸照片不存在，请重新拍摄");
            user.addProperty("facePic", face);
            return Call.ok("人脸识别成功");
        });
        s.route("/fr-rest/tOrder/getOrderCount", WalletEndpoints::statistics);
    }

    // ---------------------------------------------------------------- balances

    /** The user's accounts on the platforms (WithdrawListDataBean rows). */
    static List<JsonObject> accounts(Call c, String userId) {
        return filter(c.store.list("walletAccounts"), a -> str(a, "userId").equals(userId));
    }

    private static JsonObject account(Call c, String userId, String platformId) {
        return find(c.store.list("walletAccounts"), a -> str(a, "userId").equals(userId) && str(a, "platformId").equals(platformId));
    }

    /** The sum of the given balances over the accounts, with two decimals. */
    static String sum(List<JsonObject> accounts, String... fields) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject a : accounts) {
            for (String field : fields) total = total.add(new BigDecimal(str(a, field)));
        }
        return total.setScale(2).toPlainString();
    }

    static JsonArray rows(List<JsonObject> accounts) {
        JsonArray list = new JsonArray();
        accounts.forEach(list::add);
        return list;
    }

    private static JsonObject fareSum(Call c) {
        List<JsonObject> accounts = accounts(c, Store.field(c.user(), "Id"));
        JsonObject data = new JsonObject();
        data.addProperty("amountSum", sum(accounts, "amount"));
        data.addProperty("depositAmountSum", sum(accounts, "depositAmount"));
        data.add("list", rows(accounts));
        return withData(data);
    }

    /** Oil balances per platform, and the oil of the driver's orders not yet put on a card. */
    private static JsonObject oilSum(Call c) {
        String userId = Store.field(c.user(), "Id");
        List<JsonObject> accounts = accounts(c, userId);
        JsonObject data = new JsonObject();
        data.addProperty("oilAmountSum", sum(accounts, "oilAmount"));
        data.add("list", rows(accounts));
        List<JsonObject> orders = filter(c.store.list("waybills"), w -> str(w, "driverId").equals(userId)
                && w.has("oilAmount") && w.get("oilAmount").getAsDouble() > 0 && !w.has("oilToCardTime"));
        JsonObject notToCard = new JsonObject();
        notToCard.addProperty("orderCount", orders.size());
        notToCard.addProperty("notToCardOilAmount", sum(orders, "oilAmount"));
        data.add("oilAmountNotToCard", notToCard);
        return withData(data);
    }

    /**
     * Takes an amount off one balance of the user's account on the platform, confirmed by the SMS
     * code texted to the reserved phone (type 8) or by the payment password, and enters it in the
     * statement.
     */
    private static JsonObject withdraw(Call c, String balance, String name) {
        String userId = Store.field(c.user(), "Id");
        JsonObject wallet = wallet(c);
        String platformId = c.required("platformId", "网点Id不能为空");
        JsonObject account = account(c, userId, platformId);
        if (account == null || !"3".equals(str(account, "accountProgress"))) throw Call.refuse("该网点钱包未开通");
        BigDecimal amount;
        try {
            amount = new BigDecimal(c.required("amount", "提现金额不能为空"));
        } catch (NumberFormatException e) {
            throw Call.refuse("提现金额格式错误");
        }
        BigDecimal left = new BigDecimal(str(account, balance)).subtract(amount);
        if (amount.signum() <= 0 || left.signum() < 0) throw Call.refuse("提现金额超出可提现余额");
        if (find(c.store.list("bankCards"), b -> str(b, "userId").equals(userId)) == null) throw Call.refuse("请先绑定银行卡");
        if (!c.param("smsCode").isEmpty()) {
            if (!c.store.takeCode("lf8", str(wallet, "bankPhone"), c.param("smsCode"))) throw Call.refuse(WRONG_CODE);
        } else {
            checkPassword(c, wallet, c.required("password", "请输入提现密码"));
        }
        account.addProperty(balance, left.setScale(2).toPlainString());
        JsonObject bill = new JsonObject();
        bill.addProperty("userId", userId);
        bill.addProperty("orderNo", "TX" + System.currentTimeMillis());
        bill.addProperty("payName", name + "-" + str(account, "platformName"));
        bill.addProperty("time", LocalDateTime.now(ZONE).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        bill.addProperty("totalAmount", amount.setScale(2).toPlainString());
        bill.addProperty("status", "1");
        bill.addProperty("payType", 3);
        c.store.list("bills").add(bill);
        return Call.ok("提现申请已提交");
    }

    // ---------------------------------------------------------------- wallet, password, codes

    /** The signed-in user's wallet row, made when first needed. */
    private static JsonObject wallet(Call c) {
        String userId = Store.field(c.user(), "Id");
        JsonObject wallet = find(c.store.list("wallets"), w -> str(w, "userId").equals(userId));
        if (wallet == null) {
            wallet = new JsonObject();
            wallet.addProperty("userId", userId);
            c.store.list("wallets").add(wallet);
        }
        return wallet;
    }

    private static void checkPassword(Call c, JsonObject wallet, String password) {
        if (!wallet.has("payPassword")) throw Call.refuse("您尚未设置提现密码");
        if (!password.equals(str(wallet, "payPassword"))) throw Call.refuse("提现密码错误，请重新输入");
    }

    private static JsonObject setPassword(Call c) {
        String password = c.required("paymentPwd", "请输入提现密码");
        if (!password.matches("\\d{6}")) throw Call.refuse("请输入6位数字提现密码");
        wallet(c).addProperty("payPassword", password);
        return Call.ok("提现密码设置成功");
    }

    /** A new payment password for the holder's name and ID number, with the code texted for it (type 2). */
    private static JsonObject resetPassword(Call c) {
        JsonObject user = c.user();
        if (!c.required("userName", "请输入姓名").equals(Store.field(user, "Name"))
                || !c.required("idNumber", "请输入身份证号").equalsIgnoreCase(Store.field(user, "IdNumber"))) {
            throw Call.refuse("姓名或身份证号与账户信息不符");
        }
        String password = c.required("password", "请输入新提现密码");
        if (!password.matches("\\d{6}")) throw Call.refuse("请输入6位数字提现密码");
        if (!c.store.takeCode("bank2", c.required("phone", "请输入手机号"), c.required("code", "请输入验证码"))) throw Call.refuse(WRONG_CODE);
        wallet(c).addProperty("payPassword", password);
        return Call.ok("提现密码重置成功");
    }

    /** Texts a code for the given type; the answer is the seconds before another may be asked. */
    private static JsonObject sendCode(Call c, String prefix) {
        c.user();
        String phone = c.required("phone", "请输入手机号");
        if (!phone.matches("1\\d{10}")) throw Call.refuse("请输入正确的手机号");
        c.store.sendCode(prefix + c.required("type", "验证码类型不能为空"), phone, c.server.randomDigits(6));
        JsonObject answer = Call.ok("验证码已发送");
        answer.addProperty("data", 60);
        return answer;
    }

    // ---------------------------------------------------------------- opening and cards

    /** Opens the user's wallet: a driver needs his recognised face photo first. */
    private static JsonObject openAccount(Call c) {
        JsonObject user = c.user();
        if (user.get("userType").getAsInt() != 2 && str(user, "facePic").isEmpty()) throw Call.refuse("请先上传人脸照片");
        String phone = c.param("phone");
        if (!phone.isEmpty()) wallet(c).addProperty("bankPhone", phone);
        user.addProperty("walletState", 2);
        user.addProperty("walletFailReason", "");
        user.addProperty("accountProgress", 1);
        return Call.ok("钱包开通成功");
    }

    private static JsonObject bankOf(Call c, String card) {
        return find(c.store.list("banks"), b -> card.startsWith(str(b, "bin")));
    }

    private static JsonObject cardList(Call c) {
        String userId = Store.field(c.user(), "Id");
        JsonObject answer = withData(rows(filter(c.store.list("bankCards"), b -> str(b, "userId").equals(userId))));
        answer.addProperty("phone", str(wallet(c), "bankPhone"));
        return answer;
    }

    /**
     * Binds the card (it replaces a bound one) with the reserved phone that got the code of the
     * given purpose; the wallet's accounts are then fully open (progress 3).
     */
    private static JsonObject bindCard(Call c, String purpose) {
        JsonObject user = c.user();
        String userId = Store.field(user, "Id");
        String card = c.required("bindCard", "银行卡号不能为空");
        if (!card.matches("\\d{15,19}")) throw Call.refuse("请输入正确的银行卡号");
        String phone = c.required("phone", "预留手机号不能为空");
        String code = c.param("code").isEmpty() ? c.param("smsCode") : c.param("code");
        if (code.isEmpty()) throw Call.refuse("请输入验证码");
        if (!c.store.takeCode(purpose, phone, code)) throw Call.refuse(WRONG_CODE);
        if (user.get("userType").getAsInt() != 2 && !user.has("walletState")) throw Call.refuse("请先开通钱包");
        JsonObject bank = bankOf(c, card);
        JsonObject bound = new JsonObject();
        bound.addProperty("userId", userId);
        bound.addProperty("platformId", c.param("platformId").isEmpty() ? "1" : c.param("platformId"));
        bound.addProperty("accountType", c.param("accountType").isEmpty() ? "4" : c.param("accountType"));
        bound.addProperty("bindCard", card);
        bound.addProperty("bankName", !c.param("bankName").isEmpty() ? c.param("bankName") : bank == null ? "银行卡" : str(bank, "bankName"));
        c.store.list("bankCards").remove(find(c.store.list("bankCards"), b -> str(b, "userId").equals(userId)));
        c.store.list("bankCards").add(bound);
        wallet(c).addProperty("bankPhone", phone);
        user.addProperty("accountProgress", 3);
        accounts(c, userId).forEach(a -> a.addProperty("accountProgress", "3"));
        return Call.ok("银行卡绑定成功");
    }

    /** Unbinds the user's card; a card of account type 4 needs the code texted for unbinding (type 2). */
    private static JsonObject unbindCard(Call c) {
        JsonObject user = c.user();
        String userId = Store.field(user, "Id");
        JsonObject card = find(c.store.list("bankCards"), b -> str(b, "userId").equals(userId));
        if (card == null) throw Call.refuse("您尚未绑定银行卡");
        if ("4".equals(str(card, "accountType"))
                && !c.store.takeCode("lf2", str(wallet(c), "bankPhone"), c.required("code", "请输入验证码"))) {
            throw Call.refuse(WRONG_CODE);
        }
        c.store.list("bankCards").remove(card);
        user.addProperty("accountProgress", 4);
        accounts(c, userId).forEach(a -> a.addProperty("accountProgress", "4"));
        return Call.ok("银行卡解绑成功");
    }

    /** A new reserved phone; for a card of account type 4 the code texted to it (type 5) is needed. */
    private static JsonObject changeBankPhone(Call c) {
        String userId = Store.field(c.user(), "Id");
        String phone = c.required("phone", "请输入新的银行预留手机号");
        if (!phone.matches("1\\d{10}")) throw Call.refuse("请输入正确的手机号");
        JsonObject card = find(c.store.list("bankCards"), b -> str(b, "userId").equals(userId));
        if (card == null) throw Call.refuse("您尚未绑定银行卡");
        if ("4".equals(str(card, "accountType")) && !c.store.takeCode("lf5", phone, c.required("code", "请输入验证码"))) {
            throw Call.refuse(WRONG_CODE);
        }
        wallet(c).addProperty("bankPhone", phone);
        return Call.ok("预留手机号修改成功");
    }

    // ---------------------------------------------------------------- statement and statistics

    /** The user's bills of the month beginDate (yyyyMM), newest first, paged. */
    private static JsonObject bills(Call c) {
        String userId = Store.field(c.user(), "Id");
        String month = c.required("beginDate", "请选择月份");
        if (!month.matches("\\d{6}")) throw Call.refuse("月份格式错误");
        String prefix = month.substring(0, 4) + "-" + month.substring(4);
        List<JsonObject> rows = filter(c.store.list("bills"), b -> str(b, "userId").equals(userId) && str(b, "time").startsWith(prefix));
        rows.sort(Comparator.comparing((JsonObject b) -> str(b, "time")).reversed());
        return withData(MyEndpoints.page(rows, intParam(c, "pageIndex", 1), intParam(c, "limit", 20)));
    }

    /**
     * Month by month from startTime to endTime (yyyy-MM-dd): income and expense of the statement,
     * and the driver's orders with their distance and unloaded quantity.
     */
    private static JsonObject statistics(Call c) {
        String userId = Store.field(c.user(), "Id");
        LocalDate start;
        LocalDate end;
        try {
            start = LocalDate.parse(c.required("startTime", "请选择开始时间"));
            end = LocalDate.parse(c.required("endTime", "请选择结束时间"));
        } catch (java.time.format.DateTimeParseException e) {
            throw Call.refuse("时间格式错误");
        }
        if (end.isBefore(start)) throw Call.refuse("结束时间不能早于开始时间");
        JsonArray amounts = new JsonArray();
        JsonArray orders = new JsonArray();
        for (YearMonth m = YearMonth.from(start); !m.isAfter(YearMonth.from(end)); m = m.plusMonths(1)) {
            String label = m.toString();
            double in = 0;
            double out = 0;
            for (JsonObject b : filter(c.store.list("bills"), b -> str(b, "userId").equals(userId) && str(b, "time").startsWith(label))) {
                LocalDate day = LocalDate.parse(str(b, "time").substring(0, 10));
                if (day.isBefore(start) || day.isAfter(end)) continue;
                int type = b.get("payType").getAsInt();
                if (type == 1 || type == 4) in += b.get("totalAmount").getAsDouble();
                else out += b.get("totalAmount").getAsDouble();
            }
            JsonObject amount = new JsonObject();
            amount.addProperty("month", label);
            amount.addProperty("inAmount", in);
            amount.addProperty("outAmount", out);
            amounts.add(amount);
            int count = 0;
            double distance = 0;
            double quantity = 0;
            for (JsonObject w : filter(c.store.list("waybills"), w -> str(w, "driverId").equals(userId))) {
                LocalDate day = Instant.ofEpochMilli(w.get("createTime").getAsLong()).atZone(ZONE).toLocalDate();
                if (!YearMonth.from(day).equals(m) || day.isBefore(start) || day.isAfter(end)) continue;
                count++;
                distance += w.has("orderDistance") ? w.get("orderDistance").getAsDouble() : 0;
                quantity += w.has("unloadAmount") ? w.get("unloadAmount").getAsDouble() : 0;
            }
            JsonObject order = new JsonObject();
            order.addProperty("month", label);
            order.addProperty("orders", count);
            order.addProperty("distance", distance);
            order.addProperty("quantity", (int) Math.round(quantity));
            orders.add(order);
        }
        JsonObject data = new JsonObject();
        data.add("amountList", amounts);
        data.add("orderList", orders);
        return withData(data);
    }
}
