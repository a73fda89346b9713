/*
 * The backend stand-in's routes for calls, call billing, one-key matching, ratings: every answer is computed from the Store.
 *
 * Calls (video and voice) are rows of "calls": {uuid, callRecordUuid (= uuid), roomId, channel, token, type "1" video /
 * "0" voice, caller, callee, anchor (the type "1" party, who earns), payer (the type "0" party facing an anchor, who pays;
 * "" when nobody pays), price (diamonds per minute), isMatch "1"/"0", state, endReason, gmtCreate, gmtRing, startTime,
 * endTime, duration (s), minutes (charged), cost, callerOnLine / calleeOnLine (their onLine before the call), spam,
 * spamDesc}. States: "matching" (an anchor waiting in the one-key pool), "requested" (ringing), "accepted", and the ends
 * "refused", "timeout", "cancelled", "missed" (callee offline), "ended" (talked; billed).
 * The request reaches the callee by the app's own IM message; zego/answerCall carries the app's codes: "0" accept (the
 * callee only), "1" refuse, "2" no answer, "6" cancel. While a call is accepted both sides are onLine "2" (the talk screens
 * read that); they get their old onLine back when it ends.
 * Price: the anchor's videoCost; for a video call a VIP payer pays (int) (videoCost * 0.9) (VideoTalkActivity2, contVIPCost),
 * a voice call is always videoCost (AudioTalkActivity). callTime in the answers is the payer's affordable seconds,
 * balance * 60 / price (the talk screens' callTimelong); the screens show the top-up reminder when it is under 60
 * (CreateStreamConsumer, WaitingToAcceptActivity.doaccept), so a call whose payer can't pay one minute is not set ringing
 * (createStream) or not accepted (answerCall, isFlag false).
 * Billing rule (sccanUser in VideoTalkActivity2 / AudioTalkActivity): the first minute is taken 5 s after connecting, then
 * one more at each full minute, so a call of s seconds costs ceil(s / 60) minutes when s > 5, nothing otherwise. The
 * screens only count it locally; the server charges it once when the call ends (system/endBilling from either side, or an
 * answer "1"/"2"/"6" on an accepted call), at most the whole minutes the payer's balance covers (the screens hang up when
 * their countdown runs out). The diamonds leave the payer's balance with a "bills" row {uuid, userUuid, kind "call",
 * amount (negative), balanceAfter, callUuid, gmtCreate, and alteration, giftCost, type, reason, otherSideUuid, talkCallTime
 * as the wallet's bill list reads them} and become the anchor's "income" {uuid, userUuid, kind "call", amount, callUuid,
 * fromUuid, talkCallTime (ms), gmtCreate}. A ringing call older than RING_MS ends as "timeout"; an accepted one that
 * outlasts the payer's diamonds by a minute is ended and billed.
 * One-key matching: "matchPool" {uuid, anchorUuid, callRecordUuid, roomid, onLineBefore, gmtCreate}. An anchor
 * entering gets a "matching" call and onLine "3" / isMatch "1"; anchor/isMatch pairs a user with the waiting anchor (the
 * one asked for, else the longest waiting), takes the anchor out of the pool and sets the call ringing with the user as
 * callee; an empty pool answers match false.
 * Ratings: "ratings" {uuid, userUuid (who rates), targetUuid, callRecordUuid, kind "star" (EvaluatePopActivity:
 * star, labels, comment) or "quick" (the chat screen's EvaluatePop: evaluationStatus), gmtCreate}; one of each kind per
 * rater and call (a new one replaces it).
 * In-call extras: "adventures" {uuid, instruction, instructionIcon, instructionCost} that a user buys for the anchor
 * during an accepted call ("instructionOrders" {uuid, senderUuid, receiverUuid, instructionsUuid, instruction, count,
 * cost, callRecordUuid, gmtCreate}, billed like a call, income kind "instruction"), and "truths" {uuid, content}.
 * Beauty settings stay on the device: no route.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.Accounts.map;
import static stubserver.Accounts.notLoggedIn;
import static stubserver.Store.str;

final class Calls {
    /** A call rings this long at most (the screens give up after 20 s). */
    static final long RING_MS = 60_000;
    /** Calls up to this many seconds are free (noDaimand_Time). */
    static final long FREE_SECONDS = 5;
    /** A VIP's share of the price of a video call (contVIPCost). */
    static final double VIP_SHARE = 0.9;
    /** The callTime of a call that nobody pays for. */
    static final long UNLIMITED_SECONDS = 86_400;
    private static final List<String> OFFLINE = Arrays.asList("", "0", "4", "5");
    private static final SecureRandom RANDOM = new SecureRandom();

    static void install(StubServer server) {
        Store store = server.store;

        // The caller starts a call to userUuid (type "1" video, "0" voice; none: video).
        server.route("/api/android/zego/createStream", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            expire(store);
            JsonObject callee = store.users.get(req.param("userUuid"));
            if (callee == null || str(callee, "isDelete").equals("1")) return StubServer.fail("1", "用户不存在");
            if (callee == me) return StubServer.fail("1", "不能呼叫自己");
            if (blocked(store, me, callee) || blocked(store, callee, me)) return StubServer.fail("1", "拉黑状态下不能通话");
            if (str(callee, "type").equals("1") && str(callee, "anchorType").equals("2")) return StubServer.fail("1", "对方未开启通话");
            if (busy(store, uuid(me))) return StubServer.fail("1", "您正在通话中");
            if (busy(store, uuid(callee))) return StubServer.fail("1", "对方正在通话中");
            boolean video = !req.param("type").equals("0");
            JsonObject call = newCall(store, me, callee, video, req.param("roomid"));
            boolean offline = OFFLINE.contains(str(callee, "onLine"));
            if (offline) {
                end(store, call, "missed", "offline");
            } else if (uuid(me).equals(str(call, "payer")) && !affordable(store, call)) {
                end(store, call, "refused", "balance");
            }
            store.table("calls").add(call);
            Map<String, Object> r = answer(store, call, !offline && str(call, "state").equals("requested"));
            r.put("callStatus", offline ? "1" : "0");
            return r;
        });

        // The answer to a ringing call ("0" accept, "1" refuse, "2" no answer, "6" cancel) or the end of an
        // accepted one.
        server.route("/api/android/zego/answerCall", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            expire(store);
            JsonObject call = find(store, req.param("callRecordUuid"));
            if (call == null || !party(call, me)) return StubServer.fail("1", "通话记录不存在");
            String status = req.param("status");
            String state = str(call, "state");
            if (!Arrays.asList("0", "1", "2", "6").contains(status)) return StubServer.fail("1", "状态错误");
            if (status.equals("0")) {
                if (!state.equals("requested")) return StubServer.fail("1", state.equals("accepted") ? "通话已接通" : "通话已结束");
                if (!str(call, "callee").equals(uuid(me))) return StubServer.fail("1", "只有被叫方可以接听");
                if (!affordable(store, call)) return answer(store, call, false);
                accept(store, call);
                return answer(store, call, true);
            }
            boolean open = state.equals("requested") || state.equals("accepted");
            if (open) {
                String to = state.equals("accepted") ? "ended" : status.equals("1") ? "refused" : status.equals("2") ? "timeout" : "cancelled";
                end(store, call, to, uuid(me));
            }
            return answer(store, call, open);
        });

        // Either side ends the call (EndBilling.uuid is the call); ending it again answers flag false.
        server.route("/api/android/system/endBilling", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            expire(store);
            JsonObject call = find(store, req.param("uuid"));
            if (call == null || !party(call, me)) return StubServer.fail("1", "通话记录不存在");
            String state = str(call, "state");
            boolean open = Arrays.asList("requested", "accepted", "matching").contains(state);
            if (open) end(store, call, state.equals("accepted") ? "ended" : "cancelled", uuid(me));
            return map("flag", open, "uuid", str(call, "uuid"));
        });

        // The review of a call (JianghuangResponse): what is stored on it, spam 0 when nothing was found.
        server.route("/api/android/zego/jianHuangReview", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            JsonObject call = find(store, req.param("callRecordUuid"));
            if (call == null || !party(call, me)) return StubServer.fail("1", "通话记录不存在");
            return map("logId", str(call, "uuid"), "spam", (int) num(call, "spam"), "desc", str(call, "spamDesc"));
        });

        // The callee's video shown while calling (VedioUrl): their newest video of the asked resourceType, else none.
        server.route("/api/android/user/getVideo", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            String owner = req.param("userUuid").isEmpty() ? uuid(me) : req.param("userUuid");
            String kind = req.param("resourceType");
            List<JsonObject> videos = store.select("videos", v -> str(v, "userUuid").equals(owner)
                    && (kind.isEmpty() || str(v, "resourceType").equals(kind)));
            String url = videos.isEmpty() ? "" : str(videos.get(videos.size() - 1), "resourceUrl");
            return map("url", url, "userUuid", owner, "resourceType", kind);
        });

        // An anchor enters the one-key pool (entering twice answers the same place).
        server.route("/api/manager/anchor/enterMatch", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            expire(store);
            if (!str(me, "type").equals("1")) return StubServer.fail("1", "只有主播可以进入匹配");
            JsonObject place = poolOf(store, uuid(me));
            if (place == null) {
                if (busy(store, uuid(me))) return StubServer.fail("1", "您正在通话中");
                JsonObject call = newCall(store, me, null, true, "");
                call.addProperty("isMatch", "1");
                call.addProperty("state", "matching");
                store.table("calls").add(call);
                place = new JsonObject();
                place.addProperty("uuid", store.newId());
                place.addProperty("anchorUuid", uuid(me));
                place.addProperty("callRecordUuid", str(call, "uuid"));
                place.addProperty("roomid", str(call, "roomId"));
                place.addProperty("onLineBefore", str(me, "onLine"));
                place.addProperty("gmtCreate", System.currentTimeMillis());
                store.table("matchPool").add(place);
                me.addProperty("onLine", "3");
                me.addProperty("isMatch", "1");
            }
            return map("roomid", str(place, "roomid"), "user", Home.view(store, me), "callRecordUuid", str(place, "callRecordUuid"));
        });
        // The anchor leaves the pool; flag false when it was not there.
        server.route("/api/manager/anchor/exitMatch", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            JsonObject place = poolOf(store, uuid(me));
            if (place == null) return map("flag", false, "uuid", uuid(me));
            leavePool(store, place, me);
            JsonObject call = find(store, str(place, "callRecordUuid"));
            if (call != null && str(call, "state").equals("matching")) end(store, call, "cancelled", uuid(me));
            return map("flag", true, "uuid", str(place, "callRecordUuid"));
        });
        // The anchors waiting in the pool, longest waiting first.
        server.route("/api/manager/anchor/queryMatchList", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            JsonArray rows = new JsonArray();
            for (JsonObject place : pool(store)) {
                JsonObject anchor = store.users.get(str(place, "anchorUuid"));
                if (anchor == null || anchor == me || blocked(store, me, anchor)) continue;
                JsonObject v = Home.view(store, anchor);
                v.addProperty("videoCost", Math.round(num(anchor, "videoCost")));
                v.addProperty("roomid", str(place, "roomid"));
                v.addProperty("callid", str(place, "callRecordUuid"));
                rows.add(v);
            }
            return map("total", rows.size(), "userDtoList", rows, "userDtos", rows);
        });
        // Is there a one-key call for me? An anchor learns whether a user was paired with its place; a user is
        // paired with the anchor uuid names (else the longest waiting one). match false: nobody (yet).
        server.route("/api/android/anchor/isMatch", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            expire(store);
            String asked = req.param("uuid");
            if (str(me, "type").equals("1") && (asked.isEmpty() || asked.equals(uuid(me)))) {
                JsonObject place = poolOf(store, uuid(me));
                if (place != null) return matchAnswer(false, str(place, "roomid"), str(place, "callRecordUuid"), str(me, "onLine"));
                JsonObject call = store.select("calls", c -> str(c, "isMatch").equals("1") && str(c, "caller").equals(uuid(me))
                        && Arrays.asList("requested", "accepted").contains(str(c, "state"))).stream().findFirst().orElse(null);
                return call == null ? matchAnswer(false, "", "", str(me, "onLine"))
                        : matchAnswer(true, str(call, "roomId"), str(call, "uuid"), str(me, "onLine"));
            }
            JsonObject place = null;
            for (JsonObject p : pool(store)) {
                JsonObject anchor = store.users.get(str(p, "anchorUuid"));
                boolean wanted = asked.isEmpty() || asked.equals(uuid(me)) || asked.equals(str(p, "anchorUuid"));
                if (place == null && wanted && anchor != null && !blocked(store, me, anchor) && !blocked(store, anchor, me)) place = p;
            }
            JsonObject askedUser = store.users.get(asked);
            if (place == null) return matchAnswer(false, "", "", askedUser == null || askedUser == me ? "" : str(askedUser, "onLine"));
            if (busy(store, uuid(me))) return StubServer.fail("1", "您正在通话中");
            JsonObject anchor = store.users.get(str(place, "anchorUuid"));
            JsonObject call = find(store, str(place, "callRecordUuid"));
            setParties(call, anchor, me, true);
            if (!affordable(store, call)) return notEnoughDiamonds();
            leavePool(store, place, anchor);
            call.addProperty("callee", uuid(me));
            call.addProperty("state", "requested");
            call.addProperty("gmtRing", System.currentTimeMillis());
            return matchAnswer(true, str(call, "roomId"), str(call, "uuid"), str(anchor, "onLine"));
        });

        // The rating after a call (EvaluatePopActivity). Stars 1–5; under 3 needs labels or a comment.
        server.route("/api/android/system/toNewEvaluation", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            JsonObject target = store.users.get(req.param("beEvaluationUuid"));
            if (target == null) return StubServer.fail("1", "用户不存在");
            int star = (int) number(req.param("star"), 0);
            if (star < 1 || star > 5) return StubServer.fail("1", "请打分");
            String labels = req.param("evaluationContent").trim();
            String comment = req.param("wantToSay").trim();
            if (star < 3 && labels.isEmpty() && comment.isEmpty()) return StubServer.fail("1", "请给评语");
            String callUuid = req.param("callRecordUuid");
            JsonObject call = find(store, callUuid);
            if (!callUuid.isEmpty() && (call == null || !party(call, me) || !party(call, target))) return StubServer.fail("1", "通话记录不存在");
            JsonObject rating = rate(store, me, target, callUuid, "star");
            rating.addProperty("star", star);
            rating.addProperty("labels", labels);
            rating.addProperty("comment", comment);
            return map("flag", true, "uuid", str(rating, "uuid"));
        });
        // The quick rating of the chat screen (EvaluatePop: "2", "1", "0"), kept with our latest call.
        server.route("/api/android/system/toEvaluation", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            JsonObject target = store.users.get(req.param("beEvaluationUuid"));
            if (target == null) return StubServer.fail("1", "用户不存在");
            String status = req.param("evaluationStatus");
            if (!Arrays.asList("0", "1", "2").contains(status)) return StubServer.fail("1", "请选择评价");
            String callUuid = store.select("calls", c -> party(c, me) && party(c, target) && !str(c, "startTime").isEmpty()).stream()
                    .max(Comparator.comparingDouble(c -> num(c, "startTime"))).map(c -> str(c, "uuid")).orElse("");
            JsonObject rating = rate(store, me, target, callUuid, "quick");
            rating.addProperty("evaluationStatus", status);
            return map("flag", true, "uuid", str(rating, "uuid"));
        });

        // In-call "great adventure" instructions: the list, and buying one for the peer of an accepted call.
        server.route("/api/android/user/getAllGreatAdventureList", req -> {
            if (store.caller(req) == null) return notLoggedIn();
            JsonArray rows = new JsonArray();
            for (JsonObject a : store.table("adventures")) {
                rows.add(StubServer.GSON.toJsonTree(map("uuid", str(a, "uuid"), "instruction", str(a, "instruction"),
                        "instructionIcon", str(a, "instructionIcon"), "instructionCost", (int) num(a, "instructionCost"))));
            }
            return map("greatAdventureList", rows);
        });
        server.route("/api/android/user/giveInstructions", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            expire(store);
            JsonObject receiver = store.users.get(req.param("userUuidReceive"));
            JsonObject call = find(store, req.param("callUuid"));
            if (receiver == null || call == null || receiver == me || !party(call, me) || !party(call, receiver)
                    || !str(call, "state").equals("accepted")) return StubServer.fail("1", "不在通话中");
            JsonObject adventure = store.select("adventures", a -> str(a, "uuid").equals(req.param("instructionsUuid"))).stream().findFirst().orElse(null);
            if (adventure == null) return StubServer.fail("1", "指令不存在");
            long count = Math.max(1, (long) number(req.param("instructionsUuidCount"), 1));
            long cost = Math.round(num(adventure, "instructionCost")) * count;
            long balance = Math.round(num(me, "balance"));
            if (balance < cost) return notEnoughDiamonds();
            JsonObject order = new JsonObject();
            order.addProperty("uuid", store.newId());
            order.addProperty("senderUuid", uuid(me));
            order.addProperty("receiverUuid", uuid(receiver));
            order.addProperty("instructionsUuid", str(adventure, "uuid"));
            order.addProperty("instruction", str(adventure, "instruction"));
            order.addProperty("count", count);
            order.addProperty("cost", cost);
            order.addProperty("callRecordUuid", str(call, "uuid"));
            order.addProperty("gmtCreate", System.currentTimeMillis());
            store.table("instructionOrders").add(order);
            if (cost > 0) {
                me.addProperty("balance", balance - cost);
                bill(store, me, -cost, "instruction", "真心话大冒险 " + str(adventure, "instruction") + "×" + count, uuid(receiver), call, 0);
                income(store, receiver, me, "instruction", cost, call, 0);
            }
            return map("flag", true, "uuid", str(order, "uuid"));
        });
        // A truth question for the talk screen, picked at random.
        server.route("/api/android/greet/truth", req -> {
            if (store.caller(req) == null) return notLoggedIn();
            List<JsonObject> truths = store.table("truths");
            if (truths.isEmpty()) return StubServer.fail("1", "暂无真心话");
            return str(truths.get(RANDOM.nextInt(truths.size())), "content");
        });
    }

    /** A new call from caller (the anchor of a one-key place when callee is null), ringing from now. */
    private static JsonObject newCall(Store store, JsonObject caller, JsonObject callee, boolean video, String roomId) {
        JsonObject c = new JsonObject();
        String id = store.newUuid();
        long now = System.currentTimeMillis();
        c.addProperty("uuid", id);
        c.addProperty("callRecordUuid", id);
        c.addProperty("channel", "call_" + id);
        c.addProperty("roomId", roomId.isEmpty() ? "call_" + id : roomId);
        c.addProperty("token", store.newUuid());
        c.addProperty("type", video ? "1" : "0");
        c.addProperty("caller", uuid(caller));
        c.addProperty("callee", callee == null ? "" : uuid(callee));
        c.addProperty("isMatch", "0");
        c.addProperty("state", "requested");
        c.addProperty("gmtCreate", now);
        c.addProperty("gmtRing", now);
        c.addProperty("spam", 0);
        c.addProperty("spamDesc", "");
        setParties(c, caller, callee, video);
        return c;
    }

    /** Who earns (the anchor), who pays (a user facing an anchor) and the price per minute. */
    private static void setParties(JsonObject call, JsonObject a, JsonObject b, boolean video) {
        JsonObject anchor = null;
        JsonObject payer = null;
        if (b != null && str(a, "type").equals("1") && !str(b, "type").equals("1")) {
            anchor = a;
            payer = b;
        } else if (b != null && str(b, "type").equals("1") && !str(a, "type").equals("1")) {
            anchor = b;
            payer = a;
        } else if (str(a, "type").equals("1")) {
            anchor = a;
        }
        long price = 0;
        if (anchor != null && payer != null) {
            price = Math.round(num(anchor, "videoCost"));
            if (video && str(payer, "isVip").equals("1")) price = (long) (price * VIP_SHARE);
        }
        call.addProperty("anchor", anchor == null ? "" : uuid(anchor));
        call.addProperty("payer", payer == null ? "" : uuid(payer));
        call.addProperty("price", Math.max(0, price));
    }

    /** The payer's affordable seconds (balance * 60 / price), or UNLIMITED_SECONDS when nobody pays. */
    private static long seconds(Store store, JsonObject call) {
        JsonObject payer = store.users.get(str(call, "payer"));
        long price = Math.round(num(call, "price"));
        if (payer == null || price <= 0) return UNLIMITED_SECONDS;
        return Math.max(0, Math.round(num(payer, "balance"))) * 60 / price;
    }

    private static boolean affordable(Store store, JsonObject call) {
        return seconds(store, call) >= 60;
    }

    private static void accept(Store store, JsonObject call) {
        call.addProperty("state", "accepted");
        call.addProperty("startTime", System.currentTimeMillis());
        for (String side : new String[]{"caller", "callee"}) {
            JsonObject u = store.users.get(str(call, side));
            if (u == null) continue;
            call.addProperty(side + "OnLine", str(u, "onLine"));
            u.addProperty("onLine", "2");
        }
    }

    /** Ends a call in the given state; an accepted one is billed and its parties get their onLine back. */
    private static void end(Store store, JsonObject call, String state, String by) {
        long now = System.currentTimeMillis();
        boolean talked = str(call, "state").equals("accepted");
        call.addProperty("state", state);
        call.addProperty("endReason", by);
        call.addProperty("endTime", now);
        if (!talked) {
            call.addProperty("duration", 0);
            call.addProperty("minutes", 0);
            call.addProperty("cost", 0);
            return;
        }
        for (String side : new String[]{"caller", "callee"}) {
            JsonObject u = store.users.get(str(call, side));
            String before = str(call, side + "OnLine");
            if (u != null && str(u, "onLine").equals("2")) u.addProperty("onLine", before.isEmpty() || before.equals("2") ? "1" : before);
        }
        long ms = Math.max(0, now - (long) num(call, "startTime"));
        long secs = ms / 1000;
        long minutes = secs > FREE_SECONDS ? (secs + 59) / 60 : 0;
        long price = Math.round(num(call, "price"));
        JsonObject payer = store.users.get(str(call, "payer"));
        JsonObject anchor = store.users.get(str(call, "anchor"));
        long charged = 0;
        if (payer != null && anchor != null && price > 0 && minutes > 0) {
            long balance = Math.max(0, Math.round(num(payer, "balance")));
            charged = Math.min(minutes, balance / price);
            if (charged > 0) {
                payer.addProperty("balance", balance - charged * price);
                bill(store, payer, -charged * price, "call", (str(call, "type").equals("0") ? "语音通话 " : "视频通话 ") + charged + "分钟",
                        uuid(anchor), call, ms);
                income(store, anchor, payer, "call", charged * price, call, ms);
            }
        }
        call.addProperty("duration", secs);
        call.addProperty("minutes", charged);
        call.addProperty("cost", charged * price);
    }

    /** Rings that nobody ended become "timeout"; accepted calls a minute past the payer's diamonds are ended. */
    private static void expire(Store store) {
        long now = System.currentTimeMillis();
        for (JsonObject c : store.table("calls")) {
            String state = str(c, "state");
            if (state.equals("requested") && now - num(c, "gmtRing") > RING_MS) end(store, c, "timeout", "server");
            if (state.equals("accepted") && seconds(store, c) < UNLIMITED_SECONDS
                    && now > num(c, "startTime") + (seconds(store, c) + 60) * 1000) end(store, c, "ended", "server");
        }
    }

    /** The answer of createStream / answerCall (ZegoCallResponseBean, ZegoAnswerCallResonseBean). */
    private static Map<String, Object> answer(Store store, JsonObject call, boolean changed) {
        return map("callTime", (int) seconds(store, call), "callStatus", str(call, "state"), "callRecordUuid", str(call, "uuid"),
                "isFlag", changed, "channeId", str(call, "channel"), "channelId", str(call, "channel"), "token", str(call, "token"),
                "rtmToken", store.newUuid(), "isMatch", str(call, "isMatch"), "createTime", (long) num(call, "gmtCreate"),
                "timestamp", System.currentTimeMillis(), "title", null, "appId", null);
    }

    /** Too few diamonds: the wallet's answer for it (status "2"). */
    private static StubServer.Reply notEnoughDiamonds() {
        return StubServer.fail("2", "余额不足，请充值");
    }

    private static Map<String, Object> matchAnswer(boolean match, String roomid, String callRecordUuid, String onLine) {
        return map("match", match, "roomid", roomid, "callRecordUuid", callRecordUuid, "onLine", onLine);
    }

    /** A diamond movement, with the fields of TABLES.md and those the wallet's bill list reads. */
    private static void bill(Store store, JsonObject user, long amount, String kind, String reason, String otherUuid, JsonObject call, long talkMs) {
        JsonObject b = new JsonObject();
        b.addProperty("uuid", store.newId());
        b.addProperty("userUuid", uuid(user));
        b.addProperty("kind", kind);
        b.addProperty("amount", amount);
        b.addProperty("balanceAfter", Math.round(num(user, "balance")));
        b.addProperty("callUuid", str(call, "uuid"));
        b.addProperty("alteration", amount);
        b.addProperty("giftCost", 0);
        b.addProperty("type", kind);
        b.addProperty("reason", reason);
        b.addProperty("otherSideUuid", otherUuid);
        b.addProperty("talkCallTime", talkMs > 0 ? String.valueOf(talkMs) : "");
        b.addProperty("gmtCreate", System.currentTimeMillis());
        store.table("bills").add(b);
    }

    private static void income(Store store, JsonObject earner, JsonObject from, String kind, long amount, JsonObject call, long talkMs) {
        JsonObject r = new JsonObject();
        r.addProperty("uuid", store.newId());
        r.addProperty("userUuid", uuid(earner));
        r.addProperty("kind", kind);
        r.addProperty("amount", amount);
        r.addProperty("callUuid", str(call, "uuid"));
        r.addProperty("fromUuid", uuid(from));
        r.addProperty("talkCallTime", talkMs);
        r.addProperty("gmtCreate", System.currentTimeMillis());
        store.table("income").add(r);
    }

    /** My rating of this kind of target for a call, new or the one I gave before (then updated). */
    private static JsonObject rate(Store store, JsonObject me, JsonObject target, String callUuid, String kind) {
        JsonObject r = store.select("ratings", x -> str(x, "userUuid").equals(uuid(me)) && str(x, "targetUuid").equals(uuid(target))
                && !callUuid.isEmpty() && str(x, "callRecordUuid").equals(callUuid) && str(x, "kind").equals(kind)).stream().findFirst().orElse(null);
        if (r == null) {
            r = new JsonObject();
            r.addProperty("uuid", store.newId());
            r.addProperty("userUuid", uuid(me));
            r.addProperty("targetUuid", uuid(target));
            r.addProperty("callRecordUuid", callUuid);
            r.addProperty("kind", kind);
            store.table("ratings").add(r);
        }
        r.addProperty("gmtCreate", System.currentTimeMillis());
        return r;
    }

    private static List<JsonObject> pool(Store store) {
        List<JsonObject> places = new ArrayList<>(store.table("matchPool"));
        places.sort(Comparator.comparingDouble(p -> num(p, "gmtCreate")));
        return places;
    }

    private static JsonObject poolOf(Store store, String anchorUuid) {
        return store.select("matchPool", p -> str(p, "anchorUuid").equals(anchorUuid)).stream().findFirst().orElse(null);
    }

    private static void leavePool(Store store, JsonObject place, JsonObject anchor) {
        store.table("matchPool").remove(place);
        String before = str(place, "onLineBefore");
        anchor.addProperty("onLine", before.isEmpty() || before.equals("3") ? "1" : before);
        anchor.addProperty("isMatch", "0");
    }

    /** In a ringing or accepted call, or waiting in the pool. */
    private static boolean busy(Store store, String uuid) {
        return poolOf(store, uuid) != null || !store.select("calls", c -> (str(c, "caller").equals(uuid) || str(c, "callee").equals(uuid))
                && (str(c, "state").equals("requested") || str(c, "state").equals("accepted"))).isEmpty();
    }

    private static JsonObject find(Store store, String uuid) {
        if (uuid.isEmpty()) return null;
        return store.select("calls", c -> str(c, "uuid").equals(uuid)).stream().findFirst().orElse(null);
    }

    private static boolean party(JsonObject call, JsonObject user) {
        return str(call, "caller").equals(uuid(user)) || str(call, "callee").equals(uuid(user));
    }

    private static boolean blocked(Store store, JsonObject by, JsonObject user) {
        return !store.select("blacklist", b -> str(b, "userUuid").equals(uuid(by)) && str(b, "targetUuid").equals(uuid(user))).isEmpty();
    }

    private static String uuid(JsonObject user) {
        return str(user, "uuid");
    }

    private static double num(JsonObject o, String field) {
        return number(str(o, field), 0);
    }

    private static double number(String text, double otherwise) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }
}
