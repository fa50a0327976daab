// A plain stand-in for the app's server, not the real one: written from the app's callers so that its code can run.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * The game server stand-in: JSON POSTs under /mhsl_app/v1/, one handler per endpoint, each reply HTTP 200 with
 * {"code":200,"msg":"ok","data":...} or {"code":400,"msg":"...","data":null}. GET /mhsl_app/v1/img/NAME.png answers
 * a small solid-colour PNG, so every image address points at this server. One player's state lives in {@link State}.
 */
public class StubServer {
    static final String PREFIX = "/mhsl_app/v1/";
    /** The nine ad keys, equal to the app's Constants; each gets advCode 9450001..9450009. */
    static final String[] AD_KEYS = {
            "DREAMFORESTOPENSCREENADVERTISING",
            "POPUPAD1DREAMLANDPOPUPAD1",
            "POPUPAD2DREAMLANDPOPUPAD2",
            "WATERINGDOUBLEREDPORTRAITFORESTOFDREAMSWATERINGDOUBLEINCENTIVEVIDEO",
            "SUPPLEMENTARYMOTIVATIONALVIDEOPORTRAITFORESTOFDREAMSSUPPLEMENTARYMOTIVATIONALVIDEO",
            "TURNTABLENUMBEREXCITATIONVIDEOPORTRAITFORESTOFDREAMSTURNTABLEEXCITATIONVIDEO",
            "WELCOMEBACKTOINSPIRATIONVIDEOPORTRAITFORESTOFDREAMSRETURNTODROPLETINSPIRATIONVIDEO",
            "HOURLYINCENTIVEVIDEOPORTRAITFORESTOFDREAMSHOURLYINCENTIVEVIDEO",
            "MISSIONCENTERMOTIVATIONVIDEOPORTRAITFORESTOFDREAMSMISSIONCENTERMOTIVATIONVIDEO"};
    /** Wheel slots: {id, type (1 water, 3 red packet), value}. */
    static final int[][] SLOTS = {{1, 1, 10}, {2, 3, 1}, {3, 1, 20}, {4, 1, 30}, {5, 3, 2}, {6, 1, 50}, {7, 1, 5}, {8, 3, 5}};
    /** Water per sign-in day; day 7 also gives SIGN7_EXTRA g and SIGN7_RED yuan. */
    static final int[] SIGN_WATER = {10, 10, 15, 15, 20, 20, 30};
    static final String SIGN7_EXTRA = "20", SIGN7_RED = "1.88";
    /** Tasks by type 1..6: {document, completeCount (-1 unlimited), rewardValue, dayCount}. */
    static final Object[][] TASKS = {null,
            {"每日登录", 1, 10, 1}, {"观看激励视频", 5, 20, 5}, {"幸运转盘抽奖", 3, 10, 3},
            {"好友助力", -1, 20, 1}, {"分享助力", 1, 10, 1}, {"邀请好友", 3, 30, 3}};

    /** One endpoint: answers the payload for {@code data}, or throws {@link Fail}. */
    interface Handler {
        Object handle(JsonObject body);
    }

    /** A failure reply with a message. */
    static class Fail extends RuntimeException {
        Fail(String msg) { super(msg); }
    }

    private final Gson gson = new Gson().newBuilder().serializeNulls().create();
    private final Random random = new Random();
    private volatile State state = new State();
    private final Map<String, Handler> handlers = new HashMap<>();
    private HttpServer server;

    /** Starts a server on 127.0.0.1; port 0 picks any free port. */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.server.createContext(PREFIX, s::serve);
        s.register();
        s.server.start();
        return s;
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + PREFIX; }

    public void stop() { server.stop(0); }

    public State state() { return state; }

    /** Starts the player afresh (tests). */
    public void reset() { state = new State(); }

    /** The last SMS code made for this phone number (tests only; the app reads it from the console). */
    public String smsCode(String phone) {
        synchronized (state) {
            return state.smsCodes.get(phone);
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server at " + s.baseUrl());
    }

    // ---------------------------------------------------------------- transport

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(PREFIX.length());
        if (path.startsWith("img/")) {
            sendImage(ex, path);
            return;
        }
        String raw = readAll(ex.getRequestBody()).trim();
        JsonObject body = new JsonObject();
        if (raw.startsWith("{")) {
            body = JsonParser.parseString(raw).getAsJsonObject();
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        Handler h = handlers.get(path);
        try {
            Object data;
            synchronized (state) {
                state.calls.add(path);
                if (h == null) throw new Fail("接口不存在");
                if (state.failing.contains(path)) throw new Fail("服务器繁忙");
                data = h.handle(body);
            }
            reply.put("code", 200);
            reply.put("msg", "ok");
            reply.put("data", data);
        } catch (Fail f) {
            reply.put("code", 400);
            reply.put("msg", f.getMessage());
            reply.put("data", null);
        }
        byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, out);
    }

    /** A solid-colour PNG, its colour taken from the name. */
    private void sendImage(HttpExchange ex, String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(path.hashCode() | 0x404040).getRGB();
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        send(ex, png.toByteArray());
    }

    private static void send(HttpExchange ex, byte[] out) throws IOException {
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) != -1; ) buf.write(b, 0, n);
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String str(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString().trim();
    }

    private static int num(JsonObject body, String key) {
        String s = str(body, key);
        if (s == null || s.isEmpty()) throw new Fail("参数错误");
        return Integer.parseInt(s);
    }

    /** A map from alternating keys and values, in order. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private String img(String name) { return baseUrl() + "img/" + name + ".png"; }

    private String newToken() {
        state.token = "tk" + Long.toHexString(random.nextLong());
        return state.token;
    }

    /** Spends one reward-video chance (never below 0). */
    private void spendVideo() {
        if (state.surplusTime > 0) state.surplusTime--;
    }

    // ---------------------------------------------------------------- payloads

    private Map<String, Object> channelConfig() {
        return map("id", 1, "channelCode", "android", "channelName", "android", "channelSwitchStatus", state.channelSwitchStatus);
    }

    private Map<String, Object> user() {
        return map("id", 1, "nickname", "梦林玩家", "headPicture", img("avatar"), "inviteCode", state.inviteCode,
                "fantasyValue", state.fantasyValue, "waterValue", state.waterValue, "phoneNumber", state.phone,
                "token", state.token);
    }

    private Map<String, Object> sapling() {
        int left = (100 - state.treePercent) / 20;
        return map("saplingPic", img("sapling"), "nowPercentage", state.treePercent / 100.0,
                "nowPercentage100", (double) state.treePercent, "needPercentage100", 100.0,
                "text", "再浇水" + left + "次树苗就长大啦");
    }

    private Map<String, Object> intoApp() {
        List<Object> ads = new ArrayList<>();
        for (int i = 0; i < AD_KEYS.length; i++) {
            ads.add(map("id", i + 1, "advKey", AD_KEYS[i], "advCode", "945000" + (i + 1), "advEnable", 1));
        }
        return map("channelConfig", channelConfig(), "receiveState", state.receiveState, "isNewbieGuide", 1,
                "isHelpedComeIn", state.isHelpedComeIn, "waterValue", 20, "watchVideoNumber", state.surplusTime,
                "shareNumber", 0, "remindStatus", state.remindStatus, "advConfigList", ads);
    }

    private List<Object> slots() {
        List<Object> list = new ArrayList<>();
        for (int[] s : SLOTS) {
            String shown = s[2] + (s[1] == 3 ? "元" : "g");
            list.add(map("id", s[0], "type", s[1], "value", s[2], "showPicValue", shown, "showValue", shown,
                    "addTime", "", "updateTime", ""));
        }
        return list;
    }

    private static int[] slot(int id) {
        for (int[] s : SLOTS) {
            if (s[0] == id) return s;
        }
        throw new Fail("奖项不存在");
    }

    private boolean signedToday() {
        return state.checkInStatus[state.currentCheckInDay - 1] == 1;
    }

    /** A sign-in reward: day 7 is type 3 with addFreeValue "W|R", other days type 1. */
    private Map<String, Object> signReward(int day) {
        state.checkInStatus[day - 1] = 1;
        int water = SIGN_WATER[day - 1];
        state.waterValue += water;
        Map<String, Object> r = map("type", 1, "waterValue", String.valueOf(water), "checkIn", checkIn());
        if (day == 7) {
            state.waterValue += Integer.parseInt(SIGN7_EXTRA);
            r.put("type", 3);
            r.put("addFreeValue", SIGN7_EXTRA + "|" + SIGN7_RED);
            r.put("redPacketAmount", SIGN7_RED);
        }
        return r;
    }

    /** checkInDays = signed days in a row ending today (or yesterday when today is not signed yet). */
    private Map<String, Object> checkIn() {
        int d = state.currentCheckInDay - (signedToday() ? 1 : 2);
        int run = 0;
        while (d >= 0 && state.checkInStatus[d] == 1) {
            run++;
            d--;
        }
        return map("id", 1, "userId", 1, "checkInDays", run, "lastCheckInDay", state.currentCheckInDay);
    }

    private boolean taskFinished(int type) {
        int count = (Integer) TASKS[type][1];
        return count == -1 ? state.taskProgress[type] > 0 : state.taskProgress[type] >= count;
    }

    private boolean anyTaskClaimable() {
        for (int t = 1; t <= 6; t++) {
            if (taskFinished(t) && !state.taskClaimed[t]) return true;
        }
        return false;
    }

    // ---------------------------------------------------------------- endpoints

    private void on(String path, Handler h) { handlers.put(path, h); }

    private void register() {
        // ---- start and login
        on("user/intoApp.json", b -> intoApp());
        on("user/backApp.json", b -> "ok");
        on("user/welcomeBackGain.json", b -> {
            if (state.receiveState != 1) throw new Fail("奖励已领取");
            boolean video = "2".equals(str(b, "type"));
            if (video) spendVideo();
            state.waterValue += video ? 40 : 20;
            state.receiveState = 0;
            return intoApp();
        });
        on("user/gainNewAward.json", b -> {
            if (!state.newAwardGiven) state.waterValue += 60;
            state.newAwardGiven = true;
            return "60";
        });
        on("user/gainAuthStatus.json", b -> map("channelSwitchStatus", state.channelSwitchStatus));
        on("user/sendSms.json", b -> {
            String phone = str(b, "phoneNumber");
            if (phone == null || phone.isEmpty()) throw new Fail("请输入手机号");
            String code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
            state.smsCodes.put(phone, code);
            System.out.println("SMS code for " + phone + ": " + code);
            return map();
        });
        on("user/bindMobile.json", b -> {
            checkSms(b);
            state.phone = str(b, "phoneNumber");
            return newToken();
        });
        on("user/mobileLogin.json", b -> {
            checkSms(b);
            state.phone = str(b, "phoneNumber");
            return map("token", newToken(), "isBoundPhone", 1, "isNewbieGuide", 1);
        });
        // WeChat login: a code starting with "new" is a new WeChat user without a phone (isBoundPhone 0,
        // isNewbieGuide 0; the token is then sent back with BIND_MOBILE); any other code is a known player with a
        // bound phone who has done the guide (isBoundPhone 1, isNewbieGuide 1).
        on("user/wxLogin.json", b -> {
            String code = str(b, "code");
            if (code == null || code.isEmpty()) throw new Fail("微信授权失败");
            int known = code.startsWith("new") ? 0 : 1;
            return map("isBoundPhone", known, "isNewbieGuide", known, "token", newToken());
        });

        // ---- home
        on("home/homeData.json", b -> {
            if (state.droplets.isEmpty()) {
                for (int i = 0; i < 8; i++) state.droplets.add(new int[]{state.nextDropletTime++, 1 + random.nextInt(10)});
            }
            List<Object> drops = new ArrayList<>();
            for (int[] d : state.droplets) {
                drops.add(map("unaccalimedTime", d[0], "value", d[1], "unaccalimedValue", String.valueOf(d[1])));
            }
            // isChecked lights the sign-in red point: true while today is not signed yet.
            return map("waterTime", state.waterTime, "turntableState", state.turntableFreeNum > 0 ? 1 : 0,
                    "saplingDetail", state.sapling ? sapling() : null, "channelConfig", channelConfig(),
                    "isDayTaskFinish", anyTaskClaimable(),
                    "user", user(), "isChecked", !signedToday(), "unaccalimedModels", drops);
        });
        on("home/gainFantasyList.json", b -> new ArrayList<>());
        on("home/gainDreamAmount.json", b -> {
            int time = num(b, "time");
            for (Iterator<int[]> it = state.droplets.iterator(); it.hasNext(); ) {
                int[] d = it.next();
                if (d[0] == time) {
                    it.remove();
                    state.fantasyValue += d[1];
                    return map("user", user());
                }
            }
            throw new Fail("梦幻值已领取");
        });
        on("home/gainCanWatchCount.json", b ->
                map("text", "今日还可观看" + state.surplusTime + "次", "surplusTime", state.surplusTime));

        // ---- watering: each watering costs 20 g and grows the tree 20 %; every 5th finishes the tree (a red-packet
        // wheel whose winning slot is warningId); otherwise the reward turns through water, dream value, red packet
        // and none.
        on("water/watering.json", b -> {
            if (state.waterValue < 20) throw new Fail("水滴不足");
            state.waterValue -= 20;
            state.waterings++;
            state.treePercent += 20;
            Map<String, Object> reward;
            if (state.treePercent >= 100) {
                state.treePercent = 0;
                int[] red = {2, 5, 8};
                state.treeWarningId = red[random.nextInt(red.length)];
                reward = map("type", -1, "value", "0", "treeIsFinished", true, "turntableDatas", slots(),
                        "warningId", state.treeWarningId);
            } else {
                switch (state.waterings % 4) {
                    case 1:
                        state.waterValue += 10;
                        reward = map("type", 1, "value", "10");
                        break;
                    case 2:
                        state.fantasyValue += 5;
                        reward = map("type", 2, "value", "5");
                        break;
                    case 3:
                        reward = map("type", 3, "value", "0.30", "doubleValue", "0.60");
                        break;
                    default:
                        reward = map("type", -1, "value", "0");
                }
                reward.put("treeIsFinished", false);
                reward.put("turntableDatas", new ArrayList<>());
                reward.put("warningId", 0);
            }
            reward.put("randomTxt", "小树苗又长高了一点");
            return map("saplingDetail", sapling(), "wateringRewardModel", reward, "user", user());
        });
        on("water/doGainNearWinning.json", b -> {
            spendVideo();
            return map("wateringRewardModel", map("type", 3, "value", "0.60"), "user", user());
        });
        on("water/gainWater.json", b -> {
            if ("1".equals(str(b, "doubleType"))) spendVideo();
            state.waterValue += 15;
            return map("water", "15");
        });
        on("water/watchVideoGainWater.json", b -> {
            spendVideo();
            state.waterValue += 20;
            return map("resultData", map("value", 20));
        });

        // ---- sign-in
        on("sign/gainSignList.json", b -> {
            List<Object> days = new ArrayList<>();
            for (int d = 1; d <= 7; d++) {
                days.add(map("id", d, "checkInDays", d, "checkInStatus", state.checkInStatus[d - 1],
                        "waterValue", SIGN_WATER[d - 1], "redPacketAmount", d == 7 ? SIGN7_RED : "0",
                        "addFreeValue", d == 7 ? SIGN7_EXTRA + "|" + SIGN7_RED : ""));
            }
            return map("checkIn", checkIn(), "currentCheckInDay", state.currentCheckInDay, "checkInConfigList", days);
        });
        on("sign/doSign.json", b -> {
            if (signedToday()) throw new Fail("今日已签到");
            return signReward(state.currentCheckInDay);
        });
        on("sign/getSignNumber.json", b -> {
            if ("watchVideos".equals(str(b, "type"))) spendVideo();
            return map();
        });
        on("sign/supplementSign.json", b -> {
            int day = num(b, "supplementSignDay");
            if (day < 1 || day >= state.currentCheckInDay || state.checkInStatus[day - 1] != 2) throw new Fail("该天无需补签");
            return signReward(day);
        });

        // ---- turntable
        on("turntable/showData.json", b -> map("turntableFreeNum", state.turntableFreeNum, "turntableDataList", slots()));
        on("turntable/timeGain.json", b ->
                map("text", "今日还可观看" + state.surplusTime + "次", "surplusTime", state.surplusTime));
        on("turntable/timesAdd.json", b -> {
            spendVideo();
            state.turntableFreeNum += 5;
            return "增加5次抽奖机会";
        });
        on("turntable/result.json", b -> {
            if (state.turntableFreeNum <= 0) throw new Fail("抽奖次数已用完");
            state.turntableFreeNum--;
            int[] s = SLOTS[random.nextInt(SLOTS.length)];
            if (s[1] == 1) state.waterValue += s[2];
            state.taskProgress[3]++;
            return map("turntableNumResult", s[0]);
        });
        on("turntable/treeShowData.json", b ->
                map("resultData", map("value", state.treeWarningId == 0 ? 0 : slot(state.treeWarningId)[2])));

        // ---- share, tasks, help-up, invite
        on("share/gainShareData.json", b -> map("shareQrCode", img("qr"), "headPicture", img("avatar"),
                "nickname", "梦林玩家", "inviteCode", state.inviteCode, "shareDocument", "一起来种梦幻森林吧"));
        on("share/shareTaskNotify.json", b -> {
            state.taskProgress[5]++;
            return map();
        });
        on("task/gainTask.json", b -> {
            List<Object> tasks = new ArrayList<>();
            for (int type = 1; type <= 6; type++) {
                Object[] c = TASKS[type];
                boolean finish = taskFinished(type);
                String button = state.taskClaimed[type] ? "已领取" : finish ? "可领取" : "去完成";
                tasks.add(map("dayTaskConfig", map("icon", img("task" + type), "document", c[0], "completeCount", c[1],
                        "rewardValue", c[2], "dayCount", c[3], "type", type),
                        "nowComplete", state.taskProgress[type], "buttonText", button, "finish", finish, "isFinish", finish));
            }
            return tasks;
        });
        on("task/gainTaskAward.json", b -> {
            int type = num(b, "type");
            if (type < 1 || type > 6) throw new Fail("任务不存在");
            if (state.taskClaimed[type]) throw new Fail("奖励已领取");
            if (!taskFinished(type)) throw new Fail("任务未完成");
            state.taskClaimed[type] = true;
            int reward = (Integer) TASKS[type][2];
            state.waterValue += reward;
            return map("result", map("text", "领取成功，获得" + reward + "g水滴"));
        });
        on("task/taskGainWater.json", b -> {
            spendVideo();
            state.waterValue += 20;
            state.taskProgress[2]++;
            return map("water", "20");
        });
        on("helpup/helpupList.json", b -> {
            List<Object> list = new ArrayList<>();
            for (int[] h : state.helpList) list.add(map("id", h[0], "headPicture", img("friend" + h[0]), "state", h[1]));
            return map("helpList", list);
        });
        on("helpup/helpupGain.json", b -> {
            int id = num(b, "id");
            for (int[] h : state.helpList) {
                if (h[0] == id) {
                    if (h[1] != 0) throw new Fail("已领取");
                    h[1] = 1;
                    state.waterValue += 20;
                    state.taskProgress[4]++;
                    return new ArrayList<>();
                }
            }
            throw new Fail("助力不存在");
        });
        on("invent/clickNotRemind.json", b -> {
            state.remindStatus = 0;
            return "ok";
        });
        on("invent/recommandInventerBind.json", b -> bindInviter("888888"));
        on("invent/inventBind.json", b -> bindInviter(str(b, "inviteCode")));

        // ---- welfare
        on("public/gainList.json", b -> map("realTimeAccessFantasyValueList", Arrays.asList(
                "用户138****0001 刚刚捐出了5g梦幻值", "用户139****0002 刚刚捐出了12g梦幻值", "用户137****0003 刚刚捐出了8g梦幻值")));
        on("public/gainInfo.json", b -> {
            int total = 628000 + state.fantasyValue;
            return map("toTalFantasyValue", total, "fantasyValue", state.fantasyValue,
                    "completionPercent", String.format(Locale.ROOT, "%05.2f%%", total / 10000.0));
        });
    }

    private void checkSms(JsonObject b) {
        String phone = str(b, "phoneNumber"), code = str(b, "code");
        if (phone == null || code == null || !code.equals(state.smsCodes.get(phone))) throw new Fail("验证码错误");
    }

    private Object bindInviter(String code) {
        if (code == null || code.isEmpty()) throw new Fail("请输入邀请码");
        if (state.inviterCode != null) throw new Fail("已绑定过邀请码");
        if (code.equals(state.inviteCode)) throw new Fail("不能绑定自己的邀请码");
        state.inviterCode = code;
        state.remindStatus = 0;
        return "绑定成功";
    }
}
