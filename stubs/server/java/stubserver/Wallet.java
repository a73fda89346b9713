/*
 * The backend stand-in's routes for diamonds, orders, VIP, gifts, income, withdrawal, accounts and bills: every answer is computed from the Store.
 *
 * A user's diamonds are the "balance" field of the user; every change of it goes through credit() / spend(), which
 * write a row of the "bills" table. Income is the "income" table: one row per earning, summed wherever a figure is
 * shown; the amount that can still be withdrawn is the income less the "withdrawals" rows.
 * Tables (times are epoch milliseconds):
 * - "diamondPackages", "vipPackages", "giftList": the seeded packages and gifts (seed-wallet.json).
 * - "orders" {uuid, orderNo, userUuid, orderType "1" diamonds / "0" VIP, rechargeUuid, vipType, payWay wx|cxc|ib,
 *   money, diamond, giftDiamond, timeType, duration, vipLevel, status "unpaid" | "paid", gmtCreate, gmtPay, settled}.
 *   No route pays an order: the payment stand-ins answer unpaid. An order whose status is set to "paid" (by a test,
 *   through the Store) is applied once by settle(): its diamonds are credited and a VIP order extends
 *   isVip / gmtVipExpire / vipLevel on the user.
 * - "bills" {uuid, userUuid, alteration (+/- diamonds), giftCost, type, reason, otherSideUuid, talkCallTime, gmtCreate}.
 * - "income" {uuid, userUuid (earner), fromUuid, kind call|gift|invite|text|instruction|wechat|qq, amount,
 *   giftName, giftCount, talkCallTime (ms), numberOfPhrases, gmtCreate}.
 * - "gifts" {uuid, senderUuid, receiverUuid, giftUuid, giftName, giftImg, cost, count, gmtCreate}.
 * - "withdrawals" {uuid, userUuid, accountUuid, account, bankName, accountType, amount, isSuccess "0" pending /
 *   "1" paid out / "2" not settled, gmtCreate, gmtEnd (expected)}.
 * - "accounts" {uuid, userUuid, account, bankName, phone, idCardNo, userName, accountType "0" bank / "1" Alipay, gmtCreate}.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import static stubserver.Accounts.map;
import static stubserver.Accounts.notLoggedIn;
import static stubserver.Store.str;

/**
 * Registers the wallet routes, and keeps the helpers (credit, spend, earn, settle,
 * notEnoughDiamonds) that other modules call to move diamonds and record income. Most handlers
 * resolve the caller from the token, answer notLoggedIn without one, and then read or append Store
 * rows. StubServer calls settle before every handler, so an order marked paid takes effect on the
 * next request. Payments cannot complete here: the WeChat parameters are built locally rather than
 * obtained from WeChat Pay, and the CXC key pair is a fresh 1024-bit RSA pair made each time
 * install runs.
 */
final class Wallet {
    static final String UNPAID = "unpaid";
    static final String PAID = "paid";
    /** The WeChat app the payment parameters are made for (the id the app's other WeChat calls use). */
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String WX_PARTNER_ID = "YOUR_WECHAT_PARTNER_ID";
    /** The key this server signs the payment parameters with. */
    private static final String SIGN_KEY = "stub-server-pay-key";
    /** The IB pay app id (the one the app initialises FenteNix with). */
    private static final String IB_APP_ID = "YOUR_FENTENIX_APP_ID";
    /** CXC coins per yuan of an order. */
    private static final double CXC_PER_YUAN = 1.0;
    /** The smallest withdrawal (CashwithdrawalAcitivty enables its button from 100). */
    private static final double MIN_WITHDRAWAL = 100;
    /** Income kinds and the type numbers the income screens show them under (GiftRecordAdapter2). */
    private static final String[][] KINDS = {{"call", "1"}, {"gift", "2"}, {"invite", "3"}, {"text", "4"},
            {"instruction", "7"}, {"wechat", "8"}, {"qq", "9"}};

    static void install(StubServer server) {
        Store store = server.store;
        KeyPair cxcKeys = rsaKeys();

        // The diamond packages, by diamondSort.
        server.route("/api/android/recharge/queryDiamond", req -> {
            if (store.caller(req) == null) return notLoggedIn();
            List<JsonObject> rows = new ArrayList<>(store.table("diamondPackages"));
            rows.removeIf(p -> str(p, "isDelete").equals("1"));
            rows.sort(Comparator.comparingDouble(p -> num(p, "diamondSort")));
            JsonArray a = new JsonArray();
            rows.forEach(p -> a.add(packageView(p, false)));
            return map("recharges", a);
        });
        // The VIP packages by vidSort; sort "desc" gives the longest first.
        server.route("/api/android/recharge/querySortVip", req -> {
            if (store.caller(req) == null) return notLoggedIn();
            List<JsonObject> rows = new ArrayList<>(store.table("vipPackages"));
            rows.removeIf(p -> str(p, "isDelete").equals("1"));
            Comparator<JsonObject> order = Comparator.comparingDouble(p -> num(p, "vidSort"));
            rows.sort(req.param("sort").trim().equalsIgnoreCase("desc") ? order.reversed() : order);
            JsonArray a = new JsonArray();
            rows.forEach(p -> a.add(packageView(p, true)));
            return map("recharges", a);
        });

        // An order for the chosen package and what the payment step needs. It stays unpaid.
        StubServer.Handler wechat = req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            Object order = newOrder(store, me, req, "wx");
            if (order instanceof StubServer.Reply) return order;
            JsonObject o = (JsonObject) order;
            Map<String, String> rv = new TreeMap<>();
            rv.put("appId", WX_APP_ID);
            rv.put("partnerId", WX_PARTNER_ID);
            // WeChat Pay only accepts a prepayId issued by its own order API, and this one is just
            // "wx" plus the order number, so a WeChat payment started with these parameters cannot
            // go through.
            rv.put("prepayId", "wx" + str(o, "orderNo"));
            rv.put("packages", "Sign=WXPay");
            rv.put("nonceStr", store.newUuid());
            rv.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            rv.put("signType", "MD5");
            // The sign follows WeChat Pay's MD5 scheme: the TreeMap gives key order, empty values
            // and "sign" are skipped, "key=" is appended, and the hex is uppercased. It uses
            // SIGN_KEY, though, while WeChat Pay checks the sign against the merchant's API key,
            // so WeChat will not accept it.
            rv.put("sign", sign(rv));
            rv.put("orderNo", str(o, "orderNo"));
            return map("transid", str(o, "orderNo"), "rv", rv);
        };
        server.route("/api/android/order/submit", wechat);
        server.route("/api/android/order/wxPay", wechat);
        server.route("/api/android/order/cxcPay", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            Object order = newOrder(store, me, req, "cxc");
            if (order instanceof StubServer.Reply) return order;
            JsonObject o = (JsonObject) order;
            return map("orderNo", str(o, "orderNo"), "cxcPrice", amount(num(o, "money") * CXC_PER_YUAN));
        });
        // The CXC wallet's keys: the app signs its payment request with the private key.
        server.route("/api/android/cxc/getCxcConfig", req -> {
            if (store.caller(req) == null) return notLoggedIn();
            Base64.Encoder b64 = Base64.getEncoder();
            return map("appid", IB_APP_ID, "securityId", md5(IB_APP_ID + SIGN_KEY),
                    "publickey", b64.encodeToString(cxcKeys.getPublic().getEncoded()),
                    "privatekey", b64.encodeToString(cxcKeys.getPrivate().getEncoded()));
        });
        // IB pay (IBPayActivity): the pay page is on this server and cannot take a payment.
        StubServer.Handler ib = req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            Object order = newOrder(store, me, req, "ib");
            if (order instanceof StubServer.Reply) return order;
            JsonObject o = (JsonObject) order;
            String page = base(server, req) + "pay/" + str(o, "orderNo");
            Map<String, String> resp = new TreeMap<>();
            resp.put("app", IB_APP_ID);
            resp.put("tid", str(o, "orderNo"));
            resp.put("ptype", "1");
            resp.put("payUrl", page);
            resp.put("url_r", page);
            resp.put("url_h", page);
            resp.put("sign", sign(resp));
            return map("respMap", resp);
        };
        server.route("/api/android/order/payOrder", ib);
        server.route("/api/android/order/movePayOrder", ib);
        server.routePrefix("/pay/", req -> {
            String no = req.path.substring("/pay/".length());
            JsonObject o = store.select("orders", r -> str(r, "orderNo").equals(no)).stream().findFirst().orElse(null);
            String body = o == null ? "<p>订单不存在</p>"
                    : "<h3>订单 " + no + "</h3><p>金额：￥" + str(o, "money") + "</p><p>状态："
                    + (str(o, "status").equals(PAID) ? "已支付" : "未支付") + "</p><p>此服务器不能完成支付。</p>";
            return StubServer.raw(o == null ? 404 : 200, "text/html; charset=utf-8",
                    ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>支付</title></head><body>" + body
                            + "</body></html>").getBytes(StandardCharsets.UTF_8));
        });

        // The gifts, by sort then price; each icon is a picture on this server.
        server.route("/api/android/user/getAllGiftList", req -> {
            if (store.caller(req) == null) return notLoggedIn();
            List<JsonObject> rows = new ArrayList<>(store.table("giftList"));
            rows.sort(Comparator.comparingDouble((JsonObject g) -> num(g, "sort")).thenComparingDouble(g -> num(g, "giftCost")));
            JsonArray a = new JsonArray();
            for (JsonObject g : rows) {
                a.add(StubServer.GSON.toJsonTree(map("giftCost", (int) num(g, "giftCost"), "giftIcon", giftIcon(server, req, g),
                        "giftName", str(g, "giftName"), "uuid", str(g, "uuid"))));
            }
            return map("giftList", a);
        });
        server.routePrefix("/gift-icons/", req -> {
            String uuid = req.path.substring("/gift-icons/".length()).replace(".png", "");
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = img.createGraphics();
            g.setColor(Color.getHSBColor((uuid.hashCode() & 0xff) / 255f, 0.6f, 0.95f));
            g.fillOval(4, 4, 56, 56);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return StubServer.raw(200, "image/png", out.toByteArray());
        });
        // A gift from the caller: its price leaves the caller's diamonds and becomes the receiver's income.
        server.route("/api/android/user/sendGift", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            settle(store);
            JsonObject gift = store.select("giftList", g -> str(g, "uuid").equals(req.param("giftUuid"))).stream().findFirst().orElse(null);
            if (gift == null) return StubServer.fail("1", "礼物不存在");
            JsonObject receiver = store.users.get(req.param("userUuidReceive"));
            if (receiver == null || str(receiver, "isDelete").equals("1")) return StubServer.fail("1", "用户不存在");
            if (receiver == me) return StubServer.fail("1", "不能给自己送礼物");
            int count = (int) num(req.json(), "giftCount");
            if (count <= 0) return StubServer.fail("1", "礼物数量错误");
            long total = (long) num(gift, "giftCost") * count;
            if (total > diamonds(me)) return notEnoughDiamonds();
            int cost = (int) total;
            String name = str(gift, "giftName");
            if (spend(store, me, cost, "gift", "赠送礼物 " + name + "×" + count, str(receiver, "uuid"), cost) == null) {
                return notEnoughDiamonds();
            }
            JsonObject income = earn(store, str(receiver, "uuid"), str(me, "uuid"), "gift", cost);
            income.addProperty("giftName", name);
            income.addProperty("giftCount", count);
            JsonObject row = new JsonObject();
            row.addProperty("uuid", store.newId());
            row.addProperty("senderUuid", str(me, "uuid"));
            row.addProperty("receiverUuid", str(receiver, "uuid"));
            row.addProperty("giftUuid", str(gift, "uuid"));
            row.addProperty("giftName", name);
            row.addProperty("giftImg", giftIcon(server, req, gift));
            row.addProperty("cost", cost);
            row.addProperty("count", count);
            row.addProperty("gmtCreate", System.currentTimeMillis());
            store.table("gifts").add(row);
            return map("flag", true, "uuid", str(row, "uuid"));
        });
        // Paid chat text: numberOfChats messages at the receiver's textCost (half for a VIP); answers the new balance.
        server.route("/api/android/user/textToll", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            settle(store);
            JsonObject target = store.users.get(req.param("targetUuid"));
            if (target == null) return StubServer.fail("1", "用户不存在");
            int count = (int) num(req.json(), "numberOfChats");
            if (count <= 0) return StubServer.fail("1", "消息条数错误");
            int each = (int) num(target, "textCost");
            if (str(me, "isVip").equals("1")) each /= 2;
            long cost = (long) each * count;
            if (str(target, "type").equals("1") && !str(me, "type").equals("1") && cost > 0) {
                if (cost > diamonds(me) || spend(store, me, (int) cost, "text", "私信" + count + "条", str(target, "uuid"), 0) == null) {
                    return notEnoughDiamonds();
                }
                earn(store, str(target, "uuid"), str(me, "uuid"), "text", cost).addProperty("numberOfPhrases", count);
            }
            return diamonds(me);
        });

        // This week's income (Monday to Sunday).
        server.route("/api/android/system/nowWeekAmount", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            LocalDate monday = LocalDate.now(ZoneId.systemDefault()).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
            double total = incomeOf(store, me).stream().filter(r -> weekOf(r).equals(monday)).mapToDouble(r -> num(r, "amount")).sum();
            return map("beginDate", monday.toString(), "endDate", monday.plusDays(6).toString(), "totalAmount", Math.round(total));
        });
        // Income by week, newest first.
        server.route("/api/android/system/earningsRecord", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            Map<LocalDate, Double> weeks = new TreeMap<>(Collections.reverseOrder());
            for (JsonObject r : incomeOf(store, me)) weeks.merge(weekOf(r), num(r, "amount"), Double::sum);
            List<Object> rows = new ArrayList<>();
            weeks.forEach((monday, sum) -> rows.add(map("beginDate", monday.toString(), "endDate", monday.plusDays(6).toString(),
                    "giftAmount", Math.round(sum))));
            return map("earningsRecordDtoList", page(rows, req), "total", rows.size());
        });
        // The call and gift records, newest first.
        server.route("/api/android/system/callRecord", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            JsonArray a = new JsonArray();
            for (JsonObject r : incomeOf(store, me)) {
                if (!str(r, "kind").equals("call")) continue;
                long ms = (long) num(r, "talkCallTime");
                a.add(StubServer.GSON.toJsonTree(map("talkTime", (int) ((ms + 59_999) / 60_000), "totalCost", Math.round(num(r, "amount")),
                        "talkCallTime", ms, "callDate", time(r), "userBaseDTO", userView(store, str(r, "fromUuid")))));
            }
            return map("callRecordDtoList", a);
        });
        server.route("/api/android/system/giftRecord", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            JsonArray a = new JsonArray();
            for (JsonObject r : incomeOf(store, me)) {
                if (!str(r, "kind").equals("gift")) continue;
                a.add(StubServer.GSON.toJsonTree(map("giftDate", time(r), "giftName", str(r, "giftName"),
                        "totalCost", Math.round(num(r, "amount")), "userBaseDTO", userView(store, str(r, "fromUuid")))));
            }
            return map("giftGiveDtoList", a);
        });
        // The income of one tab: type 1 calls, 4 private messages, 3 invitations, 2 the others (gifts, instructions, contacts).
        server.route("/api/android/anchor/getAnchorIncomeDetail", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            String type = req.param("type");
            List<Object> rows = new ArrayList<>();
            for (JsonObject r : incomeOf(store, me)) {
                String t = typeOf(str(r, "kind"));
                if (!(t.equals(type) || (type.equals("2") && !t.equals("1") && !t.equals("3") && !t.equals("4")))) continue;
                JsonObject from = store.users.get(str(r, "fromUuid"));
                rows.add(map("alteration", Math.round(num(r, "amount")), "gmtCreate", time(r),
                        "headImg", from == null ? "" : str(from, "headImg"), "nickName", from == null ? "" : str(from, "nickName"),
                        "type", Integer.parseInt(t), "userRecharge", recharged(store, str(r, "fromUuid")),
                        "userUuid", str(r, "fromUuid"), "talkCallTime", (long) num(r, "talkCallTime"),
                        "numberOfPhrases", (int) num(r, "numberOfPhrases"), "uuid", str(r, "uuid")));
            }
            return map("anchorIncomeDetailDtos", page(rows, req), "rows", String.valueOf(rows(req)), "total", rows.size());
        });
        // The wallet: what can be withdrawn now, what was paid out, and the withdrawable amount.
        server.route("/api/android/settlement/myProfit", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            double paidOut = withdrawalsOf(store, me).stream().filter(w -> str(w, "isSuccess").equals("1")).mapToDouble(w -> num(w, "amount")).sum();
            String available = amount(available(store, me));
            return map("balance", available, "settled", amount(paidOut), "settlement", available);
        });

        // A withdrawal to one of the caller's accounts; it stays pending ("0") until paid out.
        server.route("/api/android/settlement/cashWithdrawal", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            JsonObject account = accountOf(store, me, req.param("accountUuid"));
            if (account == null) return StubServer.fail("1", "请选择提现账号");
            double amount;
            try {
                amount = Double.parseDouble(req.param("settlement").trim());
            } catch (NumberFormatException e) {
                return StubServer.fail("1", "提现金额错误");
            }
            if (Double.isNaN(amount) || Double.isInfinite(amount) || amount <= 0) return StubServer.fail("1", "提现金额错误");
            if (amount < MIN_WITHDRAWAL) return StubServer.fail("1", "提现金额不能少于" + amount(MIN_WITHDRAWAL));
            if (amount > available(store, me) + 1e-9) return StubServer.fail("1", "提现金额超过可提现余额");
            long now = System.currentTimeMillis();
            JsonObject w = new JsonObject();
            w.addProperty("uuid", store.newId());
            w.addProperty("userUuid", str(me, "uuid"));
            w.addProperty("accountUuid", str(account, "uuid"));
            w.addProperty("account", str(account, "account"));
            w.addProperty("bankName", str(account, "bankName"));
            w.addProperty("accountType", str(account, "accountType"));
            w.addProperty("amount", amount);
            w.addProperty("isSuccess", "0");
            w.addProperty("gmtCreate", now);
            w.addProperty("gmtEnd", now + 3 * 24 * 3600_000L);
            store.table("withdrawals").add(w);
            return map("flag", true, "uuid", str(w, "uuid"));
        });
        // The caller's withdrawals, newest first, each with the income left after it.
        server.route("/api/android/settlement/settlementRecord", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            List<JsonObject> all = withdrawalsOf(store, me);
            all.sort(Comparator.comparingDouble(w -> num(w, "gmtCreate")));
            double left = incomeOf(store, me).stream().mapToDouble(r -> num(r, "amount")).sum();
            List<Object> rows = new ArrayList<>();
            for (JsonObject w : all) {
                left -= num(w, "amount");
                rows.add(map("uuid", str(w, "uuid"), "isDelete", "0", "gmtCreate", time(w), "settlementAmount", amount(num(w, "amount")),
                        "isSuccess", str(w, "isSuccess"), "launchDate", time(w), "endDate", format((long) num(w, "gmtEnd")),
                        "amountBalance", amount(left), "account", str(w, "account"), "bankName", str(w, "bankName"),
                        "accountType", str(w, "accountType")));
            }
            Collections.reverse(rows);
            return map("total", rows.size(), "settlementRecords", page(rows, req));
        });

        // Bank cards ("0") and Alipay accounts ("1").
        server.route("/api/android/settlement/addAccount", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            String type = req.param("accountType");
            String account = req.param("account").trim();
            String userName = req.param("userName").trim();
            if (!type.equals("0") && !type.equals("1")) return StubServer.fail("1", "账号类型错误");
            if (account.length() < 4 || userName.isEmpty()) return StubServer.fail("1", "请检查账号和姓名");
            if (type.equals("0") && (req.param("bankName").trim().isEmpty() || req.param("idCardNo").trim().isEmpty())) {
                return StubServer.fail("1", "请检查输入信息");
            }
            if (!store.select("accounts", a -> str(a, "userUuid").equals(str(me, "uuid")) && str(a, "account").equals(account)
                    && str(a, "accountType").equals(type)).isEmpty()) {
                return StubServer.fail("1", "该账号已绑定");
            }
            JsonObject a = new JsonObject();
            a.addProperty("uuid", store.newId());
            a.addProperty("userUuid", str(me, "uuid"));
            a.addProperty("account", account);
            a.addProperty("bankName", req.param("bankName").trim());
            a.addProperty("phone", req.param("phone").trim());
            a.addProperty("idCardNo", req.param("idCardNo").trim());
            a.addProperty("userName", userName);
            a.addProperty("accountType", type);
            a.addProperty("gmtCreate", System.currentTimeMillis());
            store.table("accounts").add(a);
            return map("flag", true, "uuid", str(a, "uuid"));
        });
        server.route("/api/android/settlement/getSettlementAccountList", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            JsonArray list = new JsonArray();
            for (JsonObject a : store.select("accounts", a -> str(a, "userUuid").equals(str(me, "uuid")))) {
                JsonObject v = a.deepCopy();
                String created = time(a);
                for (String f : new String[]{"gmtUpdate", "gmtDelete", "createBy", "updateBy", "gmtStart", "gmtEnd"}) {
                    v.addProperty(f, "");
                }
                v.addProperty("isDelete", "0");
                v.addProperty("gmtCreate", created);
                v.add("user", Home.view(store, me));
                v.addProperty("chose", false);
                list.add(v);
            }
            return map("collectionAccounts", list);
        });
        server.route("/api/android/settlement/delAccount", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            JsonObject account = accountOf(store, me, req.param("accountId"));
            if (account == null) return StubServer.fail("1", "账号不存在");
            store.table("accounts").remove(account);
            return map("flag", true, "uuid", str(account, "uuid"));
        });

        // The caller's diamond movements, newest first.
        server.route("/api/android/user/getMyBills", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            settle(store);
            List<JsonObject> bills = store.select("bills", b -> str(b, "userUuid").equals(str(me, "uuid")));
            bills.sort(Comparator.comparingDouble((JsonObject b) -> num(b, "gmtCreate")).thenComparingDouble(b -> num(b, "uuid")).reversed());
            List<Object> rows = new ArrayList<>();
            for (JsonObject b : bills) {
                JsonObject other = store.users.get(str(b, "otherSideUuid"));
                rows.add(map("uuid", str(b, "uuid"), "gmtCreate", time(b), "userUuid", str(me, "uuid"),
                        "alteration", (int) num(b, "alteration"), "giftCost", (int) num(b, "giftCost"), "reason", str(b, "reason"),
                        "type", str(b, "type"), "userNumber", str(me, "userNumber"),
                        "otherSideUserNumber", other == null ? "" : str(other, "userNumber"), "nickName", str(me, "nickName"),
                        "otherSideNickName", other == null ? "" : str(other, "nickName"), "talkCallTime", str(b, "talkCallTime")));
            }
            return map("total", rows.size(), "billDtos", page(rows, req));
        });
    }

    // ---- diamonds, bills and income, for the other route modules too (calls, contacts, instructions) ----

    /** The user's diamonds. */
    static int diamonds(JsonObject user) {
        return (int) num(user, "balance");
    }

    /** Adds diamonds to the user's balance and writes the bill. */
    static JsonObject credit(Store store, JsonObject user, int diamonds, String type, String reason, String otherUuid, int giftCost) {
        user.addProperty("balance", diamonds(user) + diamonds);
        return bill(store, user, diamonds, type, reason, otherUuid, giftCost);
    }

    /** Takes diamonds from the user's balance and writes the bill (returned); null, and nothing taken, when there are too few. */
    static JsonObject spend(Store store, JsonObject user, int diamonds, String type, String reason, String otherUuid, int giftCost) {
        if (diamonds < 0 || diamonds(user) < diamonds) return null;
        user.addProperty("balance", diamonds(user) - diamonds);
        return bill(store, user, -diamonds, type, reason, otherUuid, giftCost);
    }

    /** The answer the app turns into its "not enough diamonds" dialog (ChatActivity looks for 余额不足). */
    static StubServer.Reply notEnoughDiamonds() {
        return StubServer.fail("2", "余额不足，请充值");
    }

    /** A row of income for the earner (kind call, gift, text, invite, instruction, wechat or qq); add details to the row returned. */
    static JsonObject earn(Store store, String earnerUuid, String fromUuid, String kind, double amount) {
        JsonObject r = new JsonObject();
        r.addProperty("uuid", store.newId());
        r.addProperty("userUuid", earnerUuid);
        r.addProperty("fromUuid", fromUuid);
        r.addProperty("kind", kind);
        r.addProperty("amount", amount);
        r.addProperty("gmtCreate", System.currentTimeMillis());
        store.table("income").add(r);
        return r;
    }

    private static JsonObject bill(Store store, JsonObject user, int alteration, String type, String reason, String otherUuid, int giftCost) {
        JsonObject b = new JsonObject();
        b.addProperty("uuid", store.newId());
        b.addProperty("userUuid", str(user, "uuid"));
        b.addProperty("alteration", alteration);
        b.addProperty("giftCost", giftCost);
        b.addProperty("type", type);
        b.addProperty("reason", reason);
        b.addProperty("otherSideUuid", otherUuid == null ? "" : otherUuid);
        b.addProperty("talkCallTime", "");
        b.addProperty("gmtCreate", System.currentTimeMillis());
        store.table("bills").add(b);
        return b;
    }

    /**
     * Applies the orders marked paid since the last call (each once: diamonds credited, VIP extended) and ends the VIP
     * of users whose gmtVipExpire has passed. The routes here call it; every read of a user's balance or VIP needs it first.
     */
    static void settle(Store store) {
        for (JsonObject o : store.table("orders")) {
            if (!str(o, "status").equals(PAID) || str(o, "settled").equals("true")) continue;
            o.addProperty("settled", true);
            if (num(o, "gmtPay") <= 0) o.addProperty("gmtPay", System.currentTimeMillis());
            JsonObject user = store.users.get(str(o, "userUuid"));
            if (user == null) continue;
            boolean vip = str(o, "orderType").equals("0");
            int diamonds = (int) (num(o, "diamond") + num(o, "giftDiamond"));
            if (diamonds > 0) {
                credit(store, user, diamonds, vip ? "vip" : "recharge", (vip ? "VIP充值赠送 " : "钻石充值 ￥") + str(o, "money"),
                        "", (int) num(o, "giftDiamond"));
            }
            if (vip) extendVip(user, o);
        }
        long now = System.currentTimeMillis();
        for (JsonObject u : store.users.values()) {
            Long expire = parse(str(u, "gmtVipExpire"));
            if (str(u, "isVip").equals("1") && expire != null && expire < now) u.addProperty("isVip", "0");
        }
    }

    private static void extendVip(JsonObject user, JsonObject order) {
        long paidAt = (long) num(order, "gmtPay");
        Long expire = parse(str(user, "gmtVipExpire"));
        boolean active = str(user, "isVip").equals("1") && expire != null && expire > paidAt;
        ZonedDateTime from = Instant.ofEpochMilli(active ? expire : paidAt).atZone(ZoneId.systemDefault());
        int n = (int) num(order, "duration");
        String unit = str(order, "timeType");
        ZonedDateTime until = unit.equals("0") ? from.plusYears(n) : unit.equals("1") ? from.plusMonths(n) : from.plusDays(n);
        int level = (int) num(order, "vipLevel");
        if (!active || rank(level) >= rank((int) num(user, "vipLevel"))) user.addProperty("vipLevel", level);
        user.addProperty("isVip", "1");
        user.addProperty("gmtVipExpire", format(until.toInstant().toEpochMilli()));
    }

    /** vipLevel as RechargeActivity names it: 0 / 3 bronze, 2 silver, 1 gold. */
    private static int rank(int level) {
        return level == 1 ? 3 : level == 2 ? 2 : 1;
    }

    /** A new unpaid order for the package the request names (orderType "1" diamonds, "0" VIP), or the refusal. */
    private static Object newOrder(Store store, JsonObject me, StubServer.Request req, String payWay) {
        settle(store);
        String type = req.param("orderType");
        if (!type.equals("0") && !type.equals("1")) return StubServer.fail("1", "订单类型错误");
        String id = req.param("rechargeUuid");
        JsonObject p = store.select(type.equals("1") ? "diamondPackages" : "vipPackages",
                r -> str(r, "uuid").equals(id) && !str(r, "isDelete").equals("1")).stream().findFirst().orElse(null);
        if (p == null) return StubServer.fail("1", "请选择充值项目");
        long now = System.currentTimeMillis();
        String no = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date(now)) + store.newId();
        JsonObject o = new JsonObject();
        o.addProperty("uuid", no);
        o.addProperty("orderNo", no);
        o.addProperty("userUuid", str(me, "uuid"));
        o.addProperty("orderType", type);
        o.addProperty("rechargeUuid", id);
        o.addProperty("vipType", req.param("vipType"));
        o.addProperty("orderSource", req.param("orderSource"));
        o.addProperty("payWay", payWay);
        o.addProperty("money", str(p, "money"));
        o.addProperty("diamond", (long) num(p, "diamond"));
        o.addProperty("giftDiamond", (long) num(p, "giftDiamond"));
        if (type.equals("0")) {
            o.addProperty("timeType", str(p, "timeType"));
            o.addProperty("duration", str(p, "duration"));
            o.addProperty("vipLevel", p.has("vipLevel") ? (int) num(p, "vipLevel")
                    : str(p, "timeType").equals("0") ? 1 : num(p, "duration") >= 3 ? 2 : 0);
        }
        o.addProperty("status", UNPAID);
        o.addProperty("gmtCreate", now);
        store.table("orders").add(o);
        return o;
    }

    /** A package with every field of DiamandItemBean / VipItemBean, as text. */
    private static JsonObject packageView(JsonObject p, boolean vip) {
        JsonObject v = new JsonObject();
        String[] fields = {"uuid", "gmtCreate", "gmtUpdate", "isDelete", "gmtDelete", "createBy", "updateBy", "gmtStart", "gmtEnd",
                "diamondSort", "money", "isGift", "diamond", "giftDiamond", "mainDesc", "secondaryDesc"};
        for (String f : fields) v.addProperty(f, str(p, f));
        if (vip) {
            for (String f : new String[]{"timeType", "duration", "vidSort"}) v.addProperty(f, str(p, f));
        }
        if (str(p, "isDelete").isEmpty()) v.addProperty("isDelete", "0");
        if (str(p, "giftDiamond").isEmpty()) v.addProperty("giftDiamond", "0");
        if (str(p, "diamond").isEmpty()) v.addProperty("diamond", "0");
        v.addProperty("isGift", num(p, "giftDiamond") > 0 ? "1" : "0");
        v.addProperty("isSelect", false);
        return v;
    }

    private static List<JsonObject> incomeOf(Store store, JsonObject user) {
        List<JsonObject> rows = store.select("income", r -> str(r, "userUuid").equals(str(user, "uuid")));
        rows.sort(Comparator.comparingDouble((JsonObject r) -> num(r, "gmtCreate")).reversed());
        return rows;
    }

    private static List<JsonObject> withdrawalsOf(Store store, JsonObject user) {
        return store.select("withdrawals", w -> str(w, "userUuid").equals(str(user, "uuid")));
    }

    /** Income not yet withdrawn (pending withdrawals count as withdrawn). */
    private static double available(Store store, JsonObject user) {
        double earned = incomeOf(store, user).stream().mapToDouble(r -> num(r, "amount")).sum();
        return earned - withdrawalsOf(store, user).stream().mapToDouble(w -> num(w, "amount")).sum();
    }

    private static JsonObject accountOf(Store store, JsonObject user, String uuid) {
        return store.select("accounts", a -> str(a, "uuid").equals(uuid) && str(a, "userUuid").equals(str(user, "uuid")))
                .stream().findFirst().orElse(null);
    }

    /** The diamonds a user bought (paid diamond orders): what an inviter sees of an invited user. */
    private static long recharged(Store store, String uuid) {
        return Math.round(store.select("orders", o -> str(o, "userUuid").equals(uuid) && str(o, "status").equals(PAID)
                && str(o, "orderType").equals("1")).stream().mapToDouble(o -> num(o, "diamond") + num(o, "giftDiamond")).sum());
    }

    private static String typeOf(String kind) {
        for (String[] k : KINDS) {
            if (k[0].equals(kind)) return k[1];
        }
        return "2";
    }

    private static JsonObject userView(Store store, String uuid) {
        JsonObject u = store.users.get(uuid);
        return u == null ? new JsonObject() : Home.view(store, u);
    }

    private static LocalDate weekOf(JsonObject row) {
        return Instant.ofEpochMilli((long) num(row, "gmtCreate")).atZone(ZoneId.systemDefault()).toLocalDate()
                .with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
    }

    private static String giftIcon(StubServer server, StubServer.Request req, JsonObject gift) {
        return base(server, req) + "gift-icons/" + str(gift, "uuid") + ".png";
    }

    /** This server's address as the app reached it. */
    private static String base(StubServer server, StubServer.Request req) {
        String host = req.header("host");
        return host == null || host.isEmpty() ? server.baseUrl() : "http://" + host + "/";
    }

    private static <T> List<T> page(List<T> all, StubServer.Request req) {
        int page = Math.max(1, (int) number(req.param("page"), 1));
        int rows = rows(req);
        long from = (long) (page - 1) * rows;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + rows)));
    }

    private static int rows(StubServer.Request req) {
        int rows = (int) number(req.param("rows"), 20);
        return rows <= 0 ? 20 : rows;
    }

    private static double number(String text, double otherwise) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** A number field given as a number or as text; 0 when missing or not a number. */
    private static double num(JsonObject o, String field) {
        JsonElement e = o.get(field);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return 0;
        return number(e.getAsString(), 0);
    }

    private static String time(JsonObject row) {
        return format((long) num(row, "gmtCreate"));
    }

    private static String format(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(ms));
    }

    private static Long parse(String text) {
        try {
            return text.isEmpty() ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(text).getTime();
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    /** An amount as the wallet screens show it: whole numbers without a fraction, else two decimals. */
    private static String amount(double d) {
        double r = Math.round(d * 100) / 100.0;
        return r == Math.rint(r) ? String.valueOf((long) r) : String.format(Locale.ROOT, "%.2f", r);
    }

    private static String sign(Map<String, String> params) {
        StringBuilder s = new StringBuilder();
        params.forEach((k, v) -> {
            if (!k.equals("sign") && !v.isEmpty()) s.append(k).append('=').append(v).append('&');
        });
        return md5(s.append("key=").append(SIGN_KEY).toString()).toUpperCase(Locale.ROOT);
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static KeyPair rsaKeys() {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(1024);
            return g.generateKeyPair();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
