/*
 * Stands in for the app's own backend (FinalVarible.API, "<host>/api/..." and the share page "<host>/?id=..."), which
 * can't be had here, and for its SMS gateway: every code it "sends" is printed on stdout and read by tests through
 * smsCode(..). In memory, on the JDK's HTTP server and Gson; every answer is computed from what it is sent and what it
 * holds. Seed data (funds, fee tables, banks with regions, notices): seed.json beside this file, on the class path.
 * Start: ApiServer.start(port) (0 = a free port) in tests, or main(port, default 8090). Point the app at it with
 * -Dguanjiapo.api.base=<baseUrl()> -Dguanjiapo.share.base=<rootUrl()> (read by FinalVarible.API).
 */
package com.zenrerex.guanjiapo.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.stream.Collectors;

public class ApiServer {
    static final Gson GSON = new Gson();
    static final String CASH = "货币型", INDEX = "指数型";
    static final int NORMAL_BAG = 0, CASH_BAG = 1, INDEX_BAG = 3; // = the deal-list types of user/getuserdealinfo
    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"),
            DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    interface Route { JsonObject run(Req r) throws Exception; }

    /** A refusal: HTTP 200, Success false, the message toasted by the app, no Result. */
    static class Refuse extends RuntimeException { Refuse(String m) { super(m); } }

    /** A bare status answer (401 no session, 203 no fund account yet). */
    static class Status extends RuntimeException { final int code; Status(int c) { super(null, null, false, false); code = c; } }

    static class User {
        String mobile, hash, session, customerNo, name, certNo, fundUser, defaultCharge;
        int failed;
        double points, dayPoints, realized[] = new double[4];
        LocalDate pointsDay, drawDay;
        final List<Card> cards = new ArrayList<>();
        final List<Holding> holdings = new ArrayList<>();
        final List<JsonObject> deals = new ArrayList<>(); // newest first
        final Set<String> favorites = new LinkedHashSet<>(), tokens = new HashSet<>();
    }

    static class Card { String account, bank, no, branch, branchName; }

    static class Holding { String shareId, fund, account; double vol, cost; LocalDate since; }

    static class Challenge {
        String id, code, kind, mobile; User user; JsonObject body; int tries; boolean done; long at = System.currentTimeMillis();
    }

    static class Series { LocalDate built; final List<LocalDate> days = new ArrayList<>(); final List<Double> nav = new ArrayList<>(), acc = new ArrayList<>(); }

    class Req {
        String arg, host; Map<String, String> q; JsonObject body; User user;
        User user() { if (user == null) throw new Status(401); return user; }
        User account() { if (user().fundUser == null) throw new Status(203); return user; }
        String s(String k) { JsonElement e = body.get(k); return e == null || e.isJsonNull() ? "" : e.getAsString().trim(); }
        String q(String k) { return q.getOrDefault(k, ""); }
    }

    private final HttpServer http;
    private final JsonObject seed;
    private final Map<String, JsonObject> funds = new LinkedHashMap<>(), banks = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>(), sessions = new HashMap<>();
    private final Map<String, Challenge> challenges = new HashMap<>();
    private final Map<String, String> lastCode = new HashMap<>();
    private final Map<String, Series> series = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final List<String> feedback = new ArrayList<>();
    private final Random rnd = new SecureRandom();
    private int seq = 10000;

    // ---------------------------------------------------------------- API for tests and the start command

    public static ApiServer start(int port) {
        System.setProperty("java.awt.headless", "true");
        try {
            ApiServer s = new ApiServer(port);
            s.http.start();
            return s;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("API stand-in on " + s.baseUrl() + " (share page " + s.rootUrl() + "/?id=...)");
    }

    public String rootUrl() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    public String baseUrl() { return rootUrl() + "/api/"; }

    public void stop() { http.stop(0); }

    /** The code of a challenge by its ContextId, else the last code sent to a mobile; null when none. */
    public synchronized String smsCode(String contextIdOrMobile) {
        Challenge c = challenges.get(contextIdOrMobile);
        return c != null ? c.code : lastCode.get(contextIdOrMobile);
    }

    /** Sets a fund's open businesses (22 purchase, 24 redeem) as its manager would; returns the old value. */
    public synchronized String setBizCurrent(String fundCode, String bizCurrent) {
        String old = str(fund(fundCode), "BizCurrent");
        fund(fundCode).addProperty("BizCurrent", bizCurrent);
        return old;
    }

    /** What users have sent through notify/feedback, oldest first. */
    public synchronized List<String> feedback() { return new ArrayList<>(feedback); }

    // ---------------------------------------------------------------- HTTP

    private ApiServer(int port) throws java.io.IOException {
        try (InputStreamReader in = new InputStreamReader(ApiServer.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        }
        for (JsonElement e : seed.getAsJsonArray("funds")) funds.put(str(e.getAsJsonObject(), "FundCode"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("generate")) { // similar funds from a template: own code and names, so own NAV history
            JsonObject g = e.getAsJsonObject(), t = funds.get(str(g, "template"));
            for (int i = 1; i <= num(g, "count"); i++) {
                JsonObject f = t.deepCopy();
                f.addProperty("FundCode", String.valueOf(Integer.parseInt(str(t, "FundCode")) + i));
                for (String k : new String[]{"FundName", "FundShortName", "FundFullName"}) f.addProperty(k, String.format(str(g, k), i));
                funds.put(str(f, "FundCode"), f);
            }
        }
        for (JsonElement e : seed.getAsJsonArray("banks")) banks.put(str(e.getAsJsonObject(), "BankCode"), e.getAsJsonObject());
        routes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    private synchronized void handle(HttpExchange x) throws java.io.IOException {
        int code = 200;
        String out, type = "application/json";
        try {
            Req r = new Req();
            String path = decode(x.getRequestURI().getRawPath());
            r.q = new HashMap<>();
            String rq = x.getRequestURI().getRawQuery();
            if (rq != null) for (String p : rq.split("&")) {
                int i = p.indexOf('=');
                if (i > 0) r.q.put(decode(p.substring(0, i)), decode(p.substring(i + 1)));
            }
            r.host = x.getRequestHeaders().getFirst("Host");
            r.user = sessions.get(x.getRequestHeaders().getFirst("sessionKey"));
            String body = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            r.body = body.startsWith("{") ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject();
            if (!body.startsWith("{")) for (String p : body.split("&")) { // a form body, should one come
                int i = p.indexOf('=');
                if (i > 0) r.body.addProperty(decode(p.substring(0, i)), decode(p.substring(i + 1)));
            }
            if (!path.toLowerCase().startsWith("/api/")) {
                type = "text/html";
                out = page(path.toLowerCase(), r);
                if (out == null) { code = 404; out = html("未找到", "<p>没有这个页面。</p>"); }
            } else {
                String[] seg = path.substring(5).split("/", 3);
                Route route = seg.length < 2 ? null : routes.get((seg[0] + "/" + seg[1]).toLowerCase());
                r.arg = seg.length > 2 ? seg[2] : "";
                if (route == null) { code = 404; out = GSON.toJson(env(false, "没有这个接口", null)); }
                else out = GSON.toJson(route.run(r));
            }
        } catch (Refuse e) {
            out = GSON.toJson(env(false, e.getMessage(), null));
        } catch (Status e) {
            code = e.code;
            out = GSON.toJson(env(false, "", null));
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            out = GSON.toJson(env(false, "服务器内部错误", null));
        }
        byte[] b = out.getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        x.sendResponseHeaders(code, b.length);
        try (OutputStream o = x.getResponseBody()) { o.write(b); }
    }

    /** Percent-decoding as UTF-8; '+' stays '+' (the app sends values raw, never form-encoded). */
    static String decode(String s) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length()) {
                try { b.write(Integer.parseInt(s.substring(i + 1, i + 3), 16)); i += 2; continue; } catch (NumberFormatException ignored) { }
            }
            byte[] cb = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
            b.write(cb, 0, cb.length);
        }
        return new String(b.toByteArray(), StandardCharsets.UTF_8);
    }

    private void on(String path, Route r) { routes.put(path.toLowerCase(), r); }

    static JsonObject env(boolean ok, String msg, Object result) { return o("Success", ok, "Message", msg == null ? "" : msg, "Result", result); }

    static JsonObject ok(Object result) { return env(true, "", result); }

    /** A JSON object from key, value pairs; null values are left out. */
    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) j.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return j;
    }

    static String str(JsonObject j, String k) { JsonElement e = j.get(k); return e == null || e.isJsonNull() ? null : e.getAsString(); }

    static double num(JsonObject j, String k) { JsonElement e = j.get(k); return e == null || e.isJsonNull() ? 0 : e.getAsDouble(); }

    static double r2(double d) { return Math.round(d * 100) / 100.0; }

    static double r4(double d) { return Math.round(d * 10000) / 10000.0; }

    static String money(double d) { return String.format(Locale.US, "%.2f", d); }

    // ---------------------------------------------------------------- routes

    private void routes() {
        // account
        on("account/checkuserexists", r -> env(users.containsKey(r.arg), "", null));
        on("notify/sendmobilecode", r -> ok(sms(mobile(r.arg), "register", null, null)));
        on("account/register", r -> {
            String m = mobile(r.s("Mobile")), pw = r.s("Password");
            if (users.containsKey(m)) throw new Refuse("该手机号已注册，请直接登录");
            if (pw.isEmpty() || !pw.equals(r.s("ConfirmPassword"))) throw new Refuse("两次输入的密码不一致");
            if (!m.equals(check(r.s("SmsSession"), r.s("SmsCode"), "register", null).mobile)) throw new Refuse("验证码错误");
            User u = new User();
            u.mobile = m;
            u.hash = pw;
            u.customerNo = String.valueOf(++seq);
            users.put(m, u);
            return env(true, "注册成功", login(u));
        });
        on("notify/getimagecode", r -> {
            Challenge c = challenge("image", null, null, null, 4);
            // Unlike a real image-code service, the answer is printed and can also be read through
            // smsCode(ContextId). Tests can therefore pass the image check that login demands
            // after three wrong passwords.
            System.out.println("[image] " + c.code + " (ContextId " + c.id + ")");
            return ok(o("ContextId", c.id, "Stream", png(c.code)));
        });
        on("account/login", r -> {
            User u = users.get(r.s("Mobile"));
            if (u == null) throw new Refuse("该手机号尚未注册");
            Challenge img = challenges.get(r.s("VerifySession"));
            if (u.failed >= 3 && (img == null || img.done || !"image".equals(img.kind) || !img.code.equalsIgnoreCase(r.s("VerifyCode"))))
                throw new Refuse("图片验证码错误");
            if (!u.hash.equals(r.s("Password"))) {
                u.failed++;
                throw new Refuse(u.failed >= 3 ? "密码错误次数过多，请输入图片验证码" : "手机号或密码错误");
            }
            if (img != null) img.done = true;
            u.failed = 0;
            return ok(login(u));
        });
        on("account/logout", r -> {
            sessions.remove(r.user().session);
            r.user.session = null;
            return env(true, "已退出登录", null);
        });
        on("account/changepassword", r -> {
            User u = r.user();
            String n = r.s("NewPassword");
            if (!u.hash.equals(r.s("OldPassword"))) throw new Refuse("原密码错误");
            if (n.isEmpty() || !n.equals(r.s("ConfirmPassword"))) throw new Refuse("两次输入的密码不一致");
            u.hash = n;
            return env(true, "密码修改成功", login(u));
        });
        on("account/findpasswordstep1", r -> {
            if (!users.containsKey(r.arg)) throw new Refuse("该手机号尚未注册");
            return ok(sms(r.arg, "find1", null, null));
        });
        on("account/findpasswordstep2", r -> {
            Challenge c = challenge("find2", check(r.arg, r.q("smsCode"), "find1", null).mobile, null, null, 6);
            return ok(o("ContextId", c.id, "Status", "1"));
        });
        on("account/findpasswordstep3", r -> {
            Challenge c = challenges.get(r.arg);
            String pw = r.s("NewPassword");
            if (c == null || c.done || !"find2".equals(c.kind) || expired(c)) throw new Refuse("验证已失效，请重新找回");
            if (pw.isEmpty()) throw new Refuse("请输入新密码");
            c.done = true;
            User u = users.get(c.mobile);
            u.hash = pw;
            u.failed = 0;
            sessions.remove(u.session);
            u.session = null;
            return env(true, "密码已重置，请重新登录", null);
        });

        // open an account = bind the first card; more cards later
        on("account/bindbankcard", r -> ok(sms(r.user().mobile, "bind", r.user, checkBind(r.user, r.body))));
        on("account/bindbankcardconfirm", r -> {
            User u = r.user();
            JsonObject b = checkBind(u, check(r.arg, r.q("smsCode"), "bind", u).body);
            if (u.fundUser == null) {
                u.fundUser = String.valueOf(++seq);
                u.name = str(b, "CustomerName");
                u.certNo = str(b, "CertificateNo").toUpperCase();
            }
            // The card is added at once, with no bank asked. checkBind only checks the number's
            // format (12 to 19 digits) and that the card is not already bound, where a real
            // account opening verifies the card with its bank.
            Card c = new Card();
            c.account = "TA" + (++seq);
            c.bank = str(b, "BankCode");
            c.no = str(b, "BankCard");
            u.cards.add(c);
            return ok(o("UserId", u.fundUser, "BankCode", c.bank, "Status", "1", "BankOfDeposit", str(banks.get(c.bank), "BankName"),
                    "BankCard", c.no, "BankAccountNo", c.account));
        });

        // coins, ranking, game
        on("account/gettemporarytoken", r -> {
            String t = UUID.randomUUID().toString().replace("-", "");
            r.user().tokens.add(t);
            return ok(t);
        });
        on("account/sencoinpoint", r -> {
            User u = r.user();
            String t = r.q("contextId");
            if (!u.tokens.remove(t)) throw new Refuse("领取凭证无效");
            if (!md5(md5(t) + "YOUR_TOKEN_SALT").equals(r.q("token"))) throw new Refuse("领取凭证校验失败");
            addPoints(u, Math.max(0, Math.min(100, Integer.parseInt(r.arg.trim()))));
            return ok(o("CronPoint", u.points));
        });
        on("account/shakedraw", r -> {
            User u = r.user();
            if (LocalDate.now().equals(u.drawDay)) throw new Refuse("今天已经摇过了，明天再来吧");
            u.drawDay = LocalDate.now();
            int coins = 1 + rnd.nextInt(5) + Math.min(5, u.deals.size()) + Math.min(4, u.holdings.size());
            addPoints(u, coins);
            return env(true, "恭喜获得" + coins + "个金币", o("Coins", coins, "CronPoint", u.points));
        });
        on("account/getdayrank", r -> {
            User u = r.user();
            double mine = today(u);
            long rank = 1 + users.values().stream().filter(v -> today(v) > mine).count();
            return ok("今日金币" + (int) mine + "个，排名第" + rank + "名（共" + users.size() + "人）");
        });

        // notify
        on("notify/feedback", r -> {
            String a = r.q("advice").trim();
            if (a.isEmpty()) throw new Refuse("请输入反馈内容");
            feedback.add((r.user == null ? "-" : r.user.mobile) + ": " + a);
            return env(true, "感谢您的反馈", null);
        });

        // banks
        on("bank/getsupportedbanks", r -> ok(o("BankList", banks.values())));
        on("bank/getbanksubbranchprovinces", r -> {
            bank(r.arg);
            return ok(o("Provinces", String.join(",", seed.getAsJsonObject("regions").keySet())));
        });
        on("bank/getbanksubbranchcities", r -> {
            bank(r.arg);
            JsonObject p = seed.getAsJsonObject("regions").getAsJsonObject(r.q("province"));
            if (p == null) throw new Refuse("没有该省份的网点");
            return ok(o("Cities", String.join(",", p.keySet())));
        });
        on("bank/getbanksubbranches", r -> ok(branches(bank(r.arg), r.q("city")).stream()
                .map(b -> o("BranchCode", b[0], "BranchName", b[1])).collect(Collectors.toList())));
        on("bank/changebanksubbranch", r -> {
            Card c = card(r.account(), r.arg);
            String[] b = branches(banks.get(c.bank), null).stream().filter(x -> x[0].equals(r.q("branchId"))).findFirst()
                    .orElseThrow(() -> new Refuse("没有该支行"));
            c.branch = b[0];
            c.branchName = b[1];
            return env(true, "开户支行已修改", null);
        });

        // fund data
        on("fund/getrecommendfunds", r -> {
            Map<String, JsonObject> best = new LinkedHashMap<>(); // the best buyable fund of each type by its first sort key
            for (JsonObject f : views(r.user, x -> buyable(x))) {
                JsonObject b = best.get(str(f, "FundType"));
                if (b == null || sortKey(f, 2) > sortKey(b, 2)) best.put(str(f, "FundType"), f);
            }
            return ok(best.values());
        });
        on("fund/searchfund", r -> {
            String t = r.q("fundType");
            List<JsonObject> all = sorted(views(r.user, f -> t.isEmpty() || t.equals(str(f, "FundType"))), r.q("orderBy"));
            int index = Math.max(1, parse(r.q("index"), 1)), size = Math.max(1, parse(r.q("size"), 20)), total = all.size();
            int from = Math.min(total, (index - 1) * size), to = Math.min(total, index * size);
            return ok(o("PageIndex", index, "pageSizeEvery", size, "PageSize", (total + size - 1) / size, "UpIndex", Math.max(1, index - 1),
                    "NextIndex", index + 1, "ShowStart", from + 1, "ShowEnd", to, "TotalCount", total, "Data", all.subList(from, to)));
        });
        on("fund/queryfund", r -> {
            String k = r.q("keywords").toLowerCase();
            return ok(views(r.user, f -> Arrays.asList("FundCode", "FundName", "FundShortName").stream()
                    .anyMatch(key -> str(f, key) != null && str(f, key).toLowerCase().contains(k))));
        });
        on("fund/getcashbagfunds", r -> ok(views(r.user, f -> bagOf(f) == CASH_BAG)));
        on("fund/getexponentfunds", r -> ok(sorted(views(r.user, f -> bagOf(f) == INDEX_BAG), r.arg, "orderByIndex")));
        on("fund/getfundbase", r -> {
            JsonObject f = view(r.arg, r.user), b = new JsonObject();
            for (String k : new String[]{"FundCode", "AssetsScale", "EstablishmentDate", "FundShareScale", "FundTypeDescription",
                    "FundFullName", "FundCompany", "FundManager", "RiskLevel", "TrusteeBank"}) b.add(k, f.get(k));
            return ok(b);
        });
        on("fund/getfunddetail", r -> {
            JsonObject f = view(r.arg, r.user);
            f.add("DiscountRateList", discounts(r.arg));
            f.add("fundRateDetail", rateDetail(f));
            return ok(f);
        });
        on("fund/getfundnavinfos", r -> {
            fund(r.arg);
            Series s = series(r.arg);
            List<JsonObject> l = new ArrayList<>();
            boolean cash = bagOf(funds.get(r.arg)) == CASH_BAG;
            for (int i = Math.max(0, at(s, s.days.get(s.days.size() - 1).minusYears(1))); i < s.days.size(); i++) {
                double n = s.nav.get(i), p = i > 0 ? s.nav.get(i - 1) : n;
                l.add(o("FundCode", r.arg, "FundNav", String.format(Locale.US, "%.4f", cash ? s.acc.get(i) : n), "AccumulatedNav", r4(n),
                        "BonusAmount", String.format(Locale.US, "%.4f", s.acc.get(i)), "NavDate", s.days.get(i).toString(),
                        "DailyIncreaseRate", String.format(Locale.US, "%.2f", (n / p - 1) * 100), "Remarks", ""));
            }
            return ok(l);
        });
        on("fund/getfundratedetail", r -> ok(rateDetail(view(r.arg, r.user))));
        on("fund/getfunddiscountrates", r -> { fund(r.arg); return ok(o("DiscountRateList", discounts(r.arg))); });
        on("fund/addfavorite", r -> { fund(r.arg); r.user().favorites.add(r.arg); return env(true, "已加入自选", null); });
        on("fund/removefavorite", r -> { fund(r.arg); r.user().favorites.remove(r.arg); return env(true, "已取消自选", null); });
        on("fund/getfavorite", r -> ok(views(r.user(), f -> r.user.favorites.contains(str(f, "FundCode")))));
        on("fund/getworkdayinfo", r -> {
            LocalDate d = applyDay();
            return ok(o("CurrentWorkDay", d.toString(), "NextWorkDay", nextWork(d).toString(), "NextTwoWorkDay", nextWork(nextWork(d)).toString(),
                    "CurrentDateTime", LocalDateTime.now().format(TS)));
        });
        on("fund/getfundnews", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("notices")) {
                JsonObject n = e.getAsJsonObject().deepCopy();
                if (str(n, "Url") != null && str(n, "Url").startsWith("/")) n.addProperty("Url", "http://" + r.host + str(n, "Url"));
                l.add(n);
            }
            return ok(l);
        });

        // the user's money
        on("user/getuserassetinformation", r -> {
            User u = r.account();
            JsonObject c = bag(u, CASH_BAG), i = bag(u, INDEX_BAG), n = bag(u, NORMAL_BAG);
            double today = 0, total = 0, profit = 0;
            for (JsonObject b : Arrays.asList(c, i, n)) {
                today += num(b, "LastDayProfit");
                total += num(b, "TotalAmount");
                profit += num(b, "TotalProfit");
            }
            return ok(o("CronPoint", u.points, "TodayProfits", r2(today), "TotalAmount", r2(total), "TotalProfit", r2(profit), "CashBag", c,
                    "FixedBag", o("TotalAmount", 0, "AvailableAmount", 0, "TotalFloatProfit", 0, "Details", new JsonArray()), "IndexBag", i, "NormalBag", n));
        });
        on("user/getcashbaginformation", r -> ok(bag(r.account(), CASH_BAG)));
        on("user/getindexbaginformation", r -> ok(bag(r.account(), INDEX_BAG)));
        on("user/getnormalbaginformation", r -> ok(bag(r.account(), NORMAL_BAG)));
        on("user/getuserbankcards", r -> ok(o("BankCardList", r.account().cards.stream().map(this::cardView).collect(Collectors.toList()))));
        on("user/getuserdealinfo", r -> {
            User u = r.account();
            int type = parse(r.arg, 0), index = Math.max(1, parse(r.q("index"), 1)), size = Math.max(1, parse(r.q("size"), 20));
            List<JsonObject> l = u.deals.stream().filter(d -> bagOf(funds.get(str(d, "FundCode"))) == type).collect(Collectors.toList());
            return ok(o("UserId", u.fundUser, "DealItemList", l.subList(Math.min(l.size(), (index - 1) * size), Math.min(l.size(), index * size))));
        });
        on("user/getuserdealdetail", r -> ok(r.account().deals.stream().filter(d -> r.arg.equals(str(d, "SerialNo"))).findFirst()
                .orElseThrow(() -> new Refuse("没有这笔交易"))));
        on("user/getdefaultcharge", r -> {
            User u = r.account();
            if (bagOf(fund(r.arg)) != CASH_BAG) throw new Refuse("只能设置现金宝基金");
            u.defaultCharge = r.arg;
            return env(true, "默认充值基金已设为" + str(funds.get(r.arg), "FundName"), null);
        });

        // trade: each submit is checked and opens an SMS challenge; its confirm checks again and books it
        on("trade/fundpurchase", r -> ok(sms(r.account().mobile, "purchase", r.user, checkBuy(r.user, r.body, "AccountNo", "FundAmount", false))));
        on("trade/fundpurchaseconfirm", r -> ok(receipt(buy(r.user, checkBuy(r.account(), confirm(r, "purchase"), "AccountNo", "FundAmount", false)))));
        on("trade/cashbagrecharge", r -> ok(sms(r.account().mobile, "recharge", r.user, checkBuy(r.user, r.body, "PayBank", "Amount", true))));
        on("trade/cashbagrechargeconfirm", r -> ok(receipt(buy(r.user, checkBuy(r.account(), confirm(r, "recharge"), "PayBank", "Amount", true)))));
        on("trade/fundredeem", r -> { checkSell(r.account(), r.body, "RedeemAmount", "redeem"); return ok(sms(r.user.mobile, "redeem", r.user, r.body)); });
        on("trade/fundredeemconfirm", r -> ok(receipt(sell(r.account(), confirm(r, "redeem"), "RedeemAmount", "redeem"))));
        on("trade/cashbagwithdraw", r -> { checkSell(r.account(), r.body, "Amount", "withdraw"); return ok(sms(r.user.mobile, "withdraw", r.user, r.body)); });
        on("trade/cashbagwithdrawconfirm", r -> ok(receipt(sell(r.account(), confirm(r, "withdraw"), "Amount", "withdraw"))));
        on("trade/cashbagtransfer", r -> { checkSell(r.account(), r.body, "Amount", "transfer"); return ok(sms(r.user.mobile, "transfer", r.user, r.body)); });
        on("trade/cashbagtransferconfirm", r -> ok(receipt(sell(r.account(), confirm(r, "transfer"), "Amount", "transfer"))));
    }

    // ---------------------------------------------------------------- accounts and SMS challenges

    static String mobile(String m) {
        if (m == null || !m.trim().matches("1\\d{10}")) throw new Refuse("请输入正确的手机号");
        return m.trim();
    }

    private JsonObject login(User u) {
        sessions.remove(u.session);
        u.session = UUID.randomUUID().toString().replace("-", "");
        sessions.put(u.session, u);
        return o("CustomerNumber", u.customerNo, "RealName", u.name, "CertificateNo", u.certNo, "Mobile", u.mobile, "SessionKey", u.session, "FundUser", u.fundUser);
    }

    private Challenge challenge(String kind, String mobile, User u, JsonObject body, int digits) {
        Challenge c = new Challenge();
        c.id = UUID.randomUUID().toString().replace("-", "");
        c.code = String.format("%0" + digits + "d", rnd.nextInt((int) Math.pow(10, digits)));
        c.kind = kind;
        c.mobile = mobile;
        c.user = u;
        c.body = body;
        challenges.put(c.id, c);
        return c;
    }

    /** Sends (prints) a 6-digit code; the answer is the app's SmsVerifyModel. */
    private JsonObject sms(String mobile, String kind, User u, JsonObject body) {
        Challenge c = challenge(kind, mobile, u, body, 6);
        lastCode.put(mobile, c.code);
        System.out.println("[sms] to " + mobile + ": " + c.code + " (" + kind + ", ContextId " + c.id + ")");
        return o("ContextId", c.id, "Status", "1");
    }

    static boolean expired(Challenge c) { return System.currentTimeMillis() - c.at > 30 * 60 * 1000; }

    private Challenge check(String id, String code, String kind, User u) {
        Challenge c = challenges.get(id);
        if (c == null || c.done || expired(c) || !c.kind.equals(kind) || u != null && c.user != u) throw new Refuse("验证码已失效，请重新获取");
        if (!c.code.equals(code.trim())) {
            if (++c.tries >= 5) c.done = true;
            throw new Refuse("验证码错误");
        }
        c.done = true;
        return c;
    }

    private JsonObject confirm(Req r, String kind) { return check(r.arg, r.q("smsCode"), kind, r.account()).body; }

    static String md5(String s) throws Exception {
        StringBuilder b = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
        return b.toString();
    }

    private String png(String code) throws Exception {
        BufferedImage img = new BufferedImage(90, 32, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xF2F2F2));
        g.fillRect(0, 0, 90, 32);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(rnd.nextInt(0xFFFFFF)));
            g.drawLine(rnd.nextInt(90), rnd.nextInt(32), rnd.nextInt(90), rnd.nextInt(32));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 22));
        for (int i = 0; i < code.length(); i++) {
            g.setColor(new Color(rnd.nextInt(0x80), rnd.nextInt(0x80), rnd.nextInt(0x80)));
            g.drawString(code.substring(i, i + 1), 8 + i * 20, 24 + rnd.nextInt(5) - 2);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    private void addPoints(User u, double n) {
        today(u);
        u.points += n;
        u.dayPoints += n;
    }

    private double today(User u) {
        if (!LocalDate.now().equals(u.pointsDay)) { u.pointsDay = LocalDate.now(); u.dayPoints = 0; }
        return u.dayPoints;
    }

    // ---------------------------------------------------------------- banks and cards

    private JsonObject bank(String code) {
        JsonObject b = banks.get(code == null ? "" : code.trim().toLowerCase());
        if (b == null) throw new Refuse("暂不支持该银行");
        return b;
    }

    /** {code, name} of every branch of a bank, in one city or in all: one per district listed in the seed. */
    private List<String[]> branches(JsonObject bank, String city) {
        List<String[]> l = new ArrayList<>();
        int n = 0;
        for (Map.Entry<String, JsonElement> p : seed.getAsJsonObject("regions").entrySet())
            for (Map.Entry<String, JsonElement> c : p.getValue().getAsJsonObject().entrySet()) {
                n++;
                JsonArray ds = c.getValue().getAsJsonArray();
                for (int i = 0; i < ds.size(); i++)
                    if (city == null || city.equals(c.getKey()))
                        l.add(new String[]{String.format("%s%02d%02d", str(bank, "BankCode"), n, i + 1),
                                str(bank, "BankName") + c.getKey() + ds.get(i).getAsString() + "支行"});
            }
        return l;
    }

    private Card card(User u, String account) {
        return u.cards.stream().filter(c -> c.account.equals(account)).findFirst().orElseThrow(() -> new Refuse("请选择已绑定的银行卡"));
    }

    private JsonObject cardView(Card c) {
        JsonObject b = banks.get(c.bank);
        return o("BankBranchCode", c.branch, "BankCardNo", c.no, "BankCode", c.bank, "BankName", str(b, "BankName"), "IsEnable", str(b, "IsEnable"),
                "SinglePaymentLimit", str(b, "SinglePaymentLimit"), "DayPaymentLimit", str(b, "DayPaymentLimit"), "AccountNo", c.account,
                "BankOfDeposit", c.branchName != null ? c.branchName : str(b, "BankName"));
    }

    private JsonObject checkBind(User u, JsonObject in) {
        String name = "", cert = "", no = "";
        JsonObject b = in.deepCopy();
        if (b.has("CustomerName")) name = b.get("CustomerName").getAsString().trim();
        if (b.has("CertificateNo")) cert = b.get("CertificateNo").getAsString().trim().toUpperCase();
        if (b.has("BankCard")) no = b.get("BankCard").getAsString().replace(" ", "");
        if (name.isEmpty()) throw new Refuse("请输入持卡人姓名");
        if (!cert.matches("\\d{17}[\\dX]")) throw new Refuse("身份证号码格式不正确");
        b.addProperty("BankCode", str(bank(str(b, "BankCode")), "BankCode"));
        if (!no.matches("\\d{12,19}")) throw new Refuse("银行卡号格式不正确");
        if (u.fundUser != null && (!name.equals(u.name) || !cert.equals(u.certNo))) throw new Refuse("持卡人须与开户人一致");
        final String c = cert;
        if (u.fundUser == null && users.values().stream().anyMatch(v -> c.equals(v.certNo))) throw new Refuse("该身份证已开户");
        final String n = no;
        if (u.cards.stream().anyMatch(x -> x.no.equals(n))) throw new Refuse("该银行卡已绑定");
        b.addProperty("CustomerName", name);
        b.addProperty("CertificateNo", cert);
        b.addProperty("BankCard", no);
        return b;
    }

    // ---------------------------------------------------------------- funds: NAV history, yields, fees

    static boolean work(LocalDate d) { return d.getDayOfWeek() != DayOfWeek.SATURDAY && d.getDayOfWeek() != DayOfWeek.SUNDAY; }

    static LocalDate nextWork(LocalDate d) { do d = d.plusDays(1); while (!work(d)); return d; }

    /** The work day an order placed now counts on: today before 15:00 on a work day, else the next work day. */
    static LocalDate applyDay() {
        LocalDate d = LocalDate.now();
        return work(d) && LocalTime.now().isBefore(LocalTime.of(15, 0)) ? d : nextWork(d);
    }

    private JsonObject fund(String code) {
        JsonObject f = funds.get(code);
        if (f == null) throw new Refuse("没有这只基金");
        return f;
    }

    static int bagOf(JsonObject f) { return f == null ? -1 : CASH.equals(str(f, "FundType")) ? CASH_BAG : INDEX.equals(str(f, "FundType")) ? INDEX_BAG : NORMAL_BAG; }

    static boolean buyable(JsonObject f) { return String.valueOf(str(f, "BizCurrent")).contains("22"); }

    /** Work-day NAVs (money funds: NAV 1 and the income per 10,000 units) from the fund's start up to the last work day before today. */
    private Series series(String code) {
        Series s = series.get(code);
        if (s != null && LocalDate.now().equals(s.built)) return s;
        JsonObject f = funds.get(code), sim = f.getAsJsonObject("sim");
        s = new Series();
        s.built = LocalDate.now();
        // The history is a made-up random walk from the fund's EstablishmentDate. It is seeded
        // with code.hashCode(), so a fund gets the same values for the same days on every run,
        // where a real backend serves published NAVs.
        Random g = new Random(code.hashCode());
        double nav = 1;
        LocalDate end = LocalDate.now().minusDays(1);
        while (!work(end)) end = end.minusDays(1);
        for (LocalDate d = LocalDate.parse(str(f, "EstablishmentDate")); !d.isAfter(end); d = d.plusDays(1)) {
            if (!work(d)) continue;
            double z = g.nextGaussian();
            if (bagOf(f) != CASH_BAG) nav *= 1 + num(sim, "drift") + num(sim, "vol") * z;
            s.days.add(d);
            s.nav.add(nav);
            s.acc.add(bagOf(f) == CASH_BAG ? num(sim, "accrual") * (1 + 0.1 * z) : 0);
        }
        series.put(code, s);
        return s;
    }

    static int at(Series s, LocalDate d) {
        int i = s.days.size() - 1;
        while (i >= 0 && s.days.get(i).isAfter(d)) i--;
        return i;
    }

    /** What 1 unit held after day k (-1: from the start) is worth on the last day: NAV ratio, or money funds' daily income reinvested. */
    static double growth(Series s, int k, int bag) {
        int n = s.days.size() - 1;
        if (bag != CASH_BAG) return s.nav.get(n) / (k < 0 ? 1 : s.nav.get(k));
        double g = 1;
        for (int i = k + 1; i <= n; i++) g *= 1 + s.acc.get(i) / 10000;
        return g;
    }

    static double avg(List<Double> l, int n) { return l.subList(Math.max(0, l.size() - n), l.size()).stream().mapToDouble(Double::doubleValue).average().orElse(0); }

    /** A fund as the app's Fund: the seed fields plus prices, yields and flags computed from its history. */
    private JsonObject view(String code, User u) {
        JsonObject f = fund(code).deepCopy();
        f.remove("sim");
        Series s = series(code);
        int n = s.days.size() - 1;
        double last = s.nav.get(n);
        LocalDate end = s.days.get(n);
        f.addProperty("FundNav", r4(last));
        f.addProperty("Nav", r4(last));
        f.addProperty("NavDate", end.toString());
        f.add("Risk", f.get("RiskLevel"));
        if (bagOf(f) == CASH_BAG) {
            double a7 = avg(s.acc, 7) * 3.65;
            f.addProperty("UnitAccrual", r4(s.acc.get(n)));
            f.addProperty("Annual7D", r4(a7));
            f.addProperty("YieldRate", String.format(Locale.US, "%.4f", a7));
            f.addProperty("Annual15D", String.format(Locale.US, "%.4f", avg(s.acc, 15) * 3.65));
            f.addProperty("Annual28D", r4(avg(s.acc, 28) * 3.65));
            f.addProperty("Annual35D", String.format(Locale.US, "%.4f", avg(s.acc, 35) * 3.65));
            f.addProperty("DailyIncreaseRate", 0);
        } else {
            f.addProperty("DailyIncreaseRate", r2((last / s.nav.get(Math.max(0, n - 1)) - 1) * 100));
        }
        String[] keys = {"YieldRateOneWeek", "YieldRateOneMonth", "YieldRateOneQuarter", "YieldRateHalfYear", "YieldRateOneYear",
                "YieldRateTwoYears", "YieldRateThreeYears", "YieldRateThisYear"};
        LocalDate[] from = {end.minusWeeks(1), end.minusMonths(1), end.minusMonths(3), end.minusMonths(6), end.minusYears(1),
                end.minusYears(2), end.minusYears(3), LocalDate.of(end.getYear() - 1, 12, 31)};
        for (int i = 0; i < keys.length; i++) {
            int k = at(s, from[i]);
            if (k >= 0) f.addProperty(keys[i], r2((growth(s, k, bagOf(f)) - 1) * 100));
        }
        f.addProperty("YieldRateSinceEstablishment", r2((growth(s, -1, bagOf(f)) - 1) * 100));
        JsonArray tiers = discounts(code);
        if (tiers.size() > 0) f.addProperty("Rate", String.format(Locale.US, "%.2f%%", num(tiers.get(0).getAsJsonObject(), "Rate") * 100));
        f.addProperty("CanBuy", buyable(f) ? "1" : "0");
        f.addProperty("PurchasingStatus", buyable(f) ? "开放申购" : "暂停申购");
        f.addProperty("RedemptionStatus", str(f, "BizCurrent").contains("24") ? "开放赎回" : "暂停赎回");
        f.addProperty("IsFavorite", u != null && u.favorites.contains(code));
        return f;
    }

    private List<JsonObject> views(User u, java.util.function.Predicate<JsonObject> which) {
        return funds.keySet().stream().filter(c -> which.test(funds.get(c))).map(c -> view(c, u)).collect(Collectors.toList());
    }

    /** The value a list is sorted by: seed "orderBy"[index] (or the seed list named); money funds by their 7-day yield. */
    private double sortKey(JsonObject f, int index, String... list) {
        JsonArray keys = seed.getAsJsonArray(list.length > 0 ? list[0] : "orderBy");
        String k = bagOf(f) == CASH_BAG ? "Annual7D" : keys.get(Math.min(Math.max(index, 0), keys.size() - 1)).getAsString();
        return f.has(k) ? num(f, k) : -Double.MAX_VALUE;
    }

    private List<JsonObject> sorted(List<JsonObject> l, String orderBy, String... list) {
        int i = parse(orderBy, 0);
        l.sort((a, b) -> Double.compare(sortKey(b, i, list), sortKey(a, i, list)));
        return l;
    }

    static int parse(String s, int def) {
        try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { return def; }
    }

    private JsonArray discounts(String code) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonObject("rateTables").getAsJsonArray(str(funds.get(code).getAsJsonObject("sim"), "rates"))) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            double rate = num(t, "Rate"), disc = num(t, "Discount");
            t.addProperty("ComputeRate", rate > 1 ? rate : r4(rate * disc * 100) / 100);
            t.addProperty("DiscountTips", rate > 1 ? "每笔" + (int) rate + "元" : disc < 1 ? String.format(Locale.US, "%.1f折", disc * 10) : "无优惠");
            out.add(t);
        }
        return out;
    }

    private double fee(String code, double amount) {
        for (JsonElement e : discounts(code)) {
            JsonObject t = e.getAsJsonObject();
            if (num(t, "LowerLimit") <= amount && amount <= num(t, "UpperLimit"))
                return r2(num(t, "Rate") > 1 ? num(t, "Rate") : amount * num(t, "ComputeRate"));
        }
        return 0;
    }

    private static JsonObject rateDetail(JsonObject f) {
        return o("FundCode", str(f, "FundCode"), "AutomaticInvestmentPlanStatus", "暂不支持", "RedemptionFee", str(f, "RedemptionFee"),
                "DayMaxPurchasing", num(f, "DayMaxPurchasing"), "ManagementFee", str(f, "ManagementFee"), "SalesFee", str(f, "SalesFee"),
                "TrusteeFee", str(f, "TrusteeFee"), "MinAutomaticInvestmentPlan", money(num(f, "MinAppend")), "MinAddPurchasing", num(f, "MinAppend"),
                "MinPurchasing", num(f, "MinBuy"), "MinFirstPurchasing", num(f, "MinBuy"), "PurchasingStatus", str(f, "PurchasingStatus"),
                "RedemptionStatus", str(f, "RedemptionStatus"));
    }

    // ---------------------------------------------------------------- holdings, bags and deals

    /** Income of a money-fund holding since it last changed (per 10,000 units a day); 0 for other funds. */
    private double unpaid(Holding h) {
        Series s = series(h.fund);
        double sum = 0;
        for (int i = 0; i < s.days.size(); i++) if (s.days.get(i).isAfter(h.since)) sum += h.vol * s.acc.get(i) / 10000;
        return sum;
    }

    /** Books unpaid income into the holding's units before it changes. */
    private void fold(Holding h) {
        h.vol += unpaid(h);
        h.since = LocalDate.now();
    }

    private double lastDayProfit(Holding h) {
        Series s = series(h.fund);
        int n = s.days.size() - 1;
        if (!h.since.isBefore(s.days.get(n))) return 0;
        return bagOf(funds.get(h.fund)) == CASH_BAG ? h.vol * s.acc.get(n) / 10000 : h.vol * (s.nav.get(n) - s.nav.get(Math.max(0, n - 1)));
    }

    /** One Fund entry per holding (fund + card). */
    private JsonObject holdingView(User u, Holding h) {
        JsonObject f = view(h.fund, u), c = cardView(card(u, h.account));
        double unpaid = r2(unpaid(h)), mv = r2(h.vol * num(f, "FundNav") + unpaid);
        for (String k : new String[]{"BankCode", "BankName", "BankCardNo"}) f.add(k, c.get(k));
        f.addProperty("ShareId", h.shareId);
        f.addProperty("AvaVol", r2(h.vol));
        f.addProperty("TotalVol", r2(h.vol));
        f.addProperty("MaxRedeem", r2(u.holdings.stream().filter(o -> o.fund.equals(h.fund)).mapToDouble(o -> o.vol).sum()));
        f.addProperty("MarketValue", mv);
        f.addProperty("FloatProfitLoss", r2(mv - h.cost));
        f.addProperty("LastDayProfit", r2(lastDayProfit(h)));
        f.addProperty("UnPaidProfit", unpaid);
        return f;
    }

    /** A bag with the keys of CashBag, IndexBag and NormalBag at once (the app reads the ones its class has). */
    private JsonObject bag(User u, int kind) {
        List<JsonObject> details = new ArrayList<>();
        double total = 0, floating = 0, last = 0;
        for (Holding h : u.holdings)
            if (bagOf(funds.get(h.fund)) == kind) {
                JsonObject f = holdingView(u, h);
                details.add(f);
                total += num(f, "MarketValue");
                floating += num(f, "FloatProfitLoss");
                last += num(f, "LastDayProfit");
            }
        Series s = series(funds.keySet().iterator().next());
        return o("TotalAmount", r2(total), "AvailableAmount", r2(total), "FloatProfit", r2(floating), "LastDayProfit", r2(last),
                "LastDayProfitDate", s.days.get(s.days.size() - 1).toString(), "TotalProfit", r2(floating + u.realized[kind]), "Details", details);
    }

    private Holding holding(User u, String fund, String account) {
        for (Holding h : u.holdings) if (h.fund.equals(fund) && h.account.equals(account)) return h;
        Holding h = new Holding();
        h.shareId = "S" + (++seq);
        h.fund = fund;
        h.account = account;
        h.since = LocalDate.now();
        u.holdings.add(h);
        return h;
    }

    private Holding share(User u, String shareId) {
        return u.holdings.stream().filter(h -> h.shareId.equals(shareId)).findFirst().orElseThrow(() -> new Refuse("没有这笔持有份额"));
    }

    static double amount(JsonObject b, String key) {
        double a;
        try { a = Double.parseDouble(str(b, key).trim()); } catch (RuntimeException e) { throw new Refuse("请输入正确的金额"); }
        if (!(a > 0) || a != r2(a)) throw new Refuse("请输入正确的金额");
        return a;
    }

    /** Purchase / cash-bag recharge: the card, the fund, the minimum (first purchase or top-up), the day and card limits. */
    private JsonObject checkBuy(User u, JsonObject b, String cardKey, String amountKey, boolean cashBag) {
        Card c = card(u, str(b, cardKey) == null ? "" : str(b, cardKey));
        JsonObject f = fund(String.valueOf(str(b, "FundCode")));
        double a = amount(b, amountKey);
        if (cashBag != (bagOf(f) == CASH_BAG)) throw new Refuse(cashBag ? "只能充值现金宝基金" : "现金宝基金请通过充值购买");
        if (!buyable(f)) throw new Refuse("该基金暂停申购");
        boolean first = u.holdings.stream().noneMatch(h -> h.fund.equals(str(f, "FundCode")));
        double min = num(f, first ? "MinBuy" : "MinAppend");
        if (a < min) throw new Refuse((first ? "首次购买" : "追加购买") + "最低" + money(min) + "元");
        if (num(f, "DayMaxPurchasing") > 0 && a > num(f, "DayMaxPurchasing")) throw new Refuse("超过单日购买上限" + money(num(f, "DayMaxPurchasing")) + "元");
        double limit = Double.parseDouble(str(banks.get(c.bank), "SinglePaymentLimit"));
        if (a > limit) throw new Refuse("超过该银行卡单笔支付限额" + money(limit) + "元");
        return b;
    }

    private JsonObject buy(User u, JsonObject b) {
        boolean cash = b.has("PayBank");
        Card c = card(u, str(b, cash ? "PayBank" : "AccountNo"));
        String code = str(b, "FundCode");
        // The units are priced at the last NAV already in the series and booked into the holding
        // straight away, and deal() marks the deal confirmed now. A real fund purchase is priced
        // at a NAV not yet known when it is placed and is confirmed on a later work day.
        double a = amount(b, cash ? "Amount" : "FundAmount"), fee = fee(code, a), nav = num(view(code, u), "FundNav"), vol = r2((a - fee) / nav);
        double paid = u.deals.stream().filter(d -> c.no.equals(str(d, "BankCardNo")) && num(d, "Status") == 1 && str(d, "ApplyTime").startsWith(LocalDate.now().toString())
                && (num(d, "BusinessType") == 22 || num(d, "BusinessType") == 801)).mapToDouble(d -> num(d, "ApplyAmount")).sum();
        // The bank's refusal is simulated: this card's successful purchases and recharges from
        // today are summed with the new amount and compared with the seed's DayPaymentLimit. No
        // bank is contacted.
        if (paid + a > Double.parseDouble(str(banks.get(c.bank), "DayPaymentLimit"))) { // the bank declines the payment: a failed deal, nothing booked
            JsonObject d = deal(u, cash ? 801 : 22, code, null, c, a, -1, -1, -1, -1);
            d.addProperty("ApplyState", "支付失败");
            d.addProperty("ConfirmState", 2);
            d.addProperty("Status", 0);
            d.addProperty("FailReason", "超过该银行卡单日支付限额" + money(Double.parseDouble(str(banks.get(c.bank), "DayPaymentLimit"))) + "元");
            return d;
        }
        Holding h = holding(u, code, c.account);
        fold(h);
        h.vol += vol;
        h.cost += a;
        return deal(u, cash ? 801 : 22, code, null, c, a, -1, vol, a - fee, fee);
    }

    /** Redeem / withdraw / transfer out: the holding, the fund's state, the available units, the minimums. */
    private Holding checkSell(User u, JsonObject b, String amountKey, String kind) {
        Holding h = share(u, String.valueOf(str(b, "ShareId")));
        JsonObject f = funds.get(h.fund);
        double v = amount(b, amountKey), ava = r2(h.vol);
        if (kind.equals("redeem") == (bagOf(f) == CASH_BAG)) throw new Refuse(kind.equals("redeem") ? "现金宝基金请通过取现赎回" : "只能从现金宝取现或转换");
        if (!str(f, "BizCurrent").contains("24")) throw new Refuse("该基金暂停赎回");
        if (v > ava) throw new Refuse("超过可用份额" + money(ava));
        if (v < ava && v < num(f, "MinRedeem")) throw new Refuse("最低赎回" + money(num(f, "MinRedeem")) + "份");
        if (v < ava && ava - v < num(f, "MinHold")) throw new Refuse("剩余份额不得低于" + money(num(f, "MinHold")) + "份，请全部赎回");
        if (kind.equals("transfer")) {
            JsonObject to = fund(String.valueOf(str(b, "FundCode")));
            if (bagOf(to) != CASH_BAG || h.fund.equals(str(to, "FundCode"))) throw new Refuse("请选择另一只现金宝基金");
            if (!buyable(to)) throw new Refuse("该基金暂停申购");
            boolean first = u.holdings.stream().noneMatch(x -> x.fund.equals(str(to, "FundCode")));
            if (v < num(to, first ? "MinBuy" : "MinAppend")) throw new Refuse("转入最低" + money(num(to, first ? "MinBuy" : "MinAppend")) + "元");
        }
        return h;
    }

    private JsonObject sell(User u, JsonObject b, String amountKey, String kind) {
        Holding h = checkSell(u, b, amountKey, kind);
        Card c = card(u, h.account);
        fold(h);
        // As with purchases, the sale is valued at the last known NAV, and the units leave the
        // holding at once rather than on a later confirmation day.
        double v = amount(b, amountKey), nav = num(view(h.fund, u), "FundNav"), value = r2(v * nav);
        double fee = kind.equals("redeem") ? r2(value * num(funds.get(h.fund).getAsJsonObject("sim"), "redeem")) : 0, part = h.cost * v / h.vol;
        int bag = bagOf(funds.get(h.fund));
        h.cost -= part;
        h.vol -= v;
        if (h.vol < 0.005) u.holdings.remove(h);
        if (kind.equals("transfer")) {
            Holding to = holding(u, str(b, "FundCode"), h.account);
            fold(to);
            to.vol += value;
            to.cost += value;
            u.realized[bag] += value - part;
            return deal(u, 36, str(b, "FundCode"), h.fund, c, value, v, value, value, 0);
        }
        u.realized[bag] += value - fee - part;
        int type = kind.equals("redeem") ? 24 : "1".equals(str(b, "IsFast")) ? 803 : 802;
        return deal(u, type, h.fund, null, c, kind.equals("redeem") ? -1 : v, v, v, value - fee, fee);
    }

    /** Records a deal (the app's DealDetail), newest first. */
    private JsonObject deal(User u, int type, String code, String from, Card c, double amount, double vol, double confirmVol, double confirmAmount, double fee) {
        String now = LocalDateTime.now().format(DT), serial = LocalDate.now().toString().replace("-", "") + (++seq);
        LocalDate day = applyDay();
        JsonObject d = o("UserId", u.fundUser, "CustomerNo", u.customerNo, "ApplyId", "A" + serial, "SerialNo", serial, "OrgFundCode", from,
                "FundCode", code, "FundName", str(funds.get(code), "FundName"), "BusinessType", type, "ApplyDate", now, "ApplyTime", now,
                "WorkDay", day.toString(), "BeginGetInDate", type == 801 ? nextWork(day).toString() : null, "ConfirmTime", now,
                "ApplyAmount", r2(amount), "ApplyVol", r2(vol), "Confirmmount", r2(confirmAmount), "ConfirmVol", r2(confirmVol), "Charge", r2(fee),
                "ApplyState", "确认成功", "ConfirmState", 1, "Status", 1, "BankName", str(banks.get(c.bank), "BankName"), "BankCardNo", c.no);
        u.deals.add(0, d);
        return d;
    }

    /** The confirm answer: the keys of ConfirmResult, CashbagRechargeInfo and CashbagWithdrawInfo at once. */
    private JsonObject receipt(JsonObject d) {
        String t = LocalDateTime.parse(str(d, "ApplyTime"), DT).format(TS), day = str(d, "WorkDay"), no = str(d, "BankCardNo");
        int type = (int) num(d, "BusinessType");
        return o("UserId", str(d, "UserId"), "ApplyId", str(d, "ApplyId"), "SeriaNo", str(d, "SerialNo"), "FundCode", str(d, "FundCode"),
                "FundName", str(d, "FundName"), "Amount", type == 24 ? num(d, "Confirmmount") : num(d, "ApplyAmount"), "Vol", num(d, "ConfirmVol"),
                "ApplyWorkDay", day, "WorkDay", day, "ConfirmDate", nextWork(LocalDate.parse(day)).toString(), "ConfirmTime", t, "Time", t, "ApplyTime", t,
                "PayState", num(d, "Status") == 1 && (type == 22 || type == 801) ? 1 : 0, "Status", (int) num(d, "Status"), // PayState: money paid in
                "BankInfo", str(d, "BankName") + " " + no.substring(no.length() - 4), "FailReason", str(d, "FailReason"),
                "Description", str(d, "FailReason") != null ? str(d, "FailReason") : "受理成功", "Remark", "", "BankName", str(d, "BankName"), "BankCardNo", no);
    }

    // ---------------------------------------------------------------- web pages the app opens

    static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + esc(title)
                + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    private String page(String path, Req r) {
        if (path.equals("/") || path.isEmpty()) { // the earnings ranking ("?id=<SessionKey>")
            User me = sessions.get(r.q("id"));
            if (me == null) return html("收益排名", "<p>请先登录。</p>");
            List<User> all = new ArrayList<>(users.values());
            Map<User, Double> profit = new HashMap<>();
            for (User u : all) profit.put(u, u.fundUser == null ? 0 : num(bag(u, CASH_BAG), "TotalProfit") + num(bag(u, INDEX_BAG), "TotalProfit") + num(bag(u, NORMAL_BAG), "TotalProfit"));
            all.sort((a, b) -> Double.compare(profit.get(b), profit.get(a)));
            StringBuilder b = new StringBuilder("<p>我的收益 " + money(profit.get(me)) + " 元，排名第 " + (all.indexOf(me) + 1) + " 名；金币 "
                    + (int) me.points + " 个。</p><table>");
            for (int i = 0; i < Math.min(10, all.size()); i++)
                b.append("<tr><td>").append(i + 1).append("</td><td>").append(esc(all.get(i).mobile.substring(0, 3) + "****" + all.get(i).mobile.substring(7)))
                        .append("</td><td>").append(money(profit.get(all.get(i)))).append("</td></tr>");
            return html("收益排名", b + "</table>");
        }
        if (path.startsWith("/notice/"))
            for (JsonElement e : seed.getAsJsonArray("notices"))
                if (path.substring(8).equals(str(e.getAsJsonObject(), "TransactionNumber")))
                    return html(str(e.getAsJsonObject(), "Title"), "<p>" + esc(str(e.getAsJsonObject(), "Content")) + "</p>");
        if (path.equals("/fund/phonedetails") || path.equals("/home/mobileshare")) {
            JsonObject f = view(r.q("code"), null);
            StringBuilder b = new StringBuilder("<p>" + esc(str(f, "FundCode") + " " + str(f, "FundTypeDescription") + " " + str(f, "FundCompany"))
                    + "</p><p>单位净值 " + str(f, "FundNav") + "（" + str(f, "NavDate") + "）</p><table>");
            for (JsonElement e : discounts(str(f, "FundCode"))) {
                JsonObject t = e.getAsJsonObject();
                b.append("<tr><td>").append(money(num(t, "LowerLimit"))).append(" - ").append(money(num(t, "UpperLimit"))).append("</td><td>")
                        .append(num(t, "Rate") > 1 ? money(num(t, "Rate")) + "元" : String.format(Locale.US, "%.2f%%", num(t, "Rate") * 100))
                        .append("</td><td>").append(esc(str(t, "DiscountTips"))).append("</td></tr>");
            }
            return html(str(f, "FundName"), b + "</table><p>管理费 " + esc(str(f, "ManagementFee")) + "，托管费 " + esc(str(f, "TrusteeFee"))
                    + "，赎回费 " + esc(str(f, "RedemptionFee")) + "</p>");
        }
        return null;
    }
}
