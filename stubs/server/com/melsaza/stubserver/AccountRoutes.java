// Stand-in for the app's backend server (which can't be had here): start, login, registration and
// account paths (SMS code, login per role, register, passwords, delete account, feedback, uploads, app update).
package com.melsaza.stubserver;

import static com.melsaza.stubserver.StubServer.done;
import static com.melsaza.stubserver.StubServer.fail;
import static com.melsaza.stubserver.StubServer.jl;
import static com.melsaza.stubserver.StubServer.ok;
import static com.melsaza.stubserver.StubServer.route;
import static com.melsaza.stubserver.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class AccountRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final long CODE_LIFE = 10 * 60 * 1000L;
    private static final String[] LAWYER_FIELDS = {"Account", "Address", "AudioConsultPrice", "City", "District",
            "FontConsultPrice", "Gender", "Goodat", "HeadImage", "Introduction", "LawFirm", "LawyerCertificate",
            "LawyerCertificateCheck", "LawyerCertificateNumber", "Name", "Password", "PoliticalOutlook",
            "PracticeBeginTime", "Province", "VideoConsultPrice", "MonthlyPackage"};
    private static final String[] STAFF_FIELDS = {"District", "Gender", "Goodat", "HeadImage", "Introduction",
            "LawyerCertificate", "LawyerCertificateCheck", "Name", "Password", "PoliticalOutlook", "Province",
            "unit", "department", "position"};

    private AccountRoutes() {
    }

    static void register() {
        route("/appcustomer/getAppCustomerMsgCode", AccountRoutes::msgCode);
        route("/appLawer/submitAppLawerLoginMsg", AccountRoutes::loginByCode);
        route("/appLawer/submitAppLawerLogin", AccountRoutes::loginByPassword);
        route("/appLawer/getSerialNum", AccountRoutes::serialNum);
        route("/appLawer/regAppLawer", AccountRoutes::registerLawyer);
        route("/rmtj/register", AccountRoutes::registerStaff);
        route("/appLawer/forgetAppLawerPassword", AccountRoutes::forgetPassword);
        route("/appLawer/updateAppLawerPassword", AccountRoutes::updatePassword);
        route("/appLawer/updateAccountStatus", AccountRoutes::deleteAccount);
        route("/appLawer/addZProposal", AccountRoutes::feedback);
        route("/appupdate/appUpdate/checkUpdate", AccountRoutes::checkUpdate);
        route("/files/lawyerclient-1.0.apk", AccountRoutes::releasePackage);
        route("/appcustomer/getAppCustomerConsulTypeList", AccountRoutes::consultTypes);
        route("/plat/getProfessionalFieldByType", AccountRoutes::consultTypes);
        route("/upload/uploadImg", (s, r) -> upload(s, r, false));
        route("/upload/uploadFile", (s, r) -> upload(s, r, false));
        route("/upload/uploadImgMultipart", (s, r) -> upload(s, r, true));
        route("/JLApi/api/APPYuYinController/UploadHeadImageSingle", (s, r) -> headImages(s, r, 1));
        route("/JLApi/api/APPYuYinController/UploadHeadImageMultiple", (s, r) -> headImages(s, r, 2));
        route("/JLApi/api/APPYuYinController/UploadHeadImageMultipleTemp", (s, r) -> headImages(s, r, 3));
    }

    /** Issues a code for the phone; the app sends key = 4*d[0] + 31*d[3] + 27*d[6] of the phone's digits. */
    private static Object msgCode(Store s, StubServer.Req r) {
        String phone = r.str("phone");
        if (!phone.matches("\\d{11}")) {
            return fail("请输入正确手机号");
        }
        int key = 4 * digit(phone, 0) + 31 * digit(phone, 3) + 27 * digit(phone, 6);
        if (r.num("key", -1) != key) {
            return fail("验证码请求无效");
        }
        long code = RANDOM.nextInt(1000000);
        s.codes.put(phone, new long[]{code, System.currentTimeMillis()});
        return ok(String.format("%06d", code));
    }

    private static Object loginByCode(Store s, StubServer.Req r) {
        String phone = r.str("UserName");
        if (!codeOk(s, phone, r.str("code"))) {
            return fail("验证码错误或已过期");
        }
        JsonObject user = user(s, phone, r.str("roletype"));
        if (user == null) {
            return fail("该手机号未注册");
        }
        s.codes.remove(phone);
        user.addProperty("serialnum", r.str("serialnum"));
        user.addProperty("_appversion", r.str("iosversion"));
        user.addProperty("_model", r.str("model"));
        user.addProperty("_systemversion", r.str("systemversion"));
        user.addProperty("IsOnline", "1");
        return ok(profile(s, user));
    }

    private static Object loginByPassword(Store s, StubServer.Req r) {
        for (JsonObject u : s.table("users")) {
            if (s(u, "Phone").equals(r.str("UserName")) && !r.str("PassWord").isEmpty()
                    && s(u, "Password").equals(r.str("PassWord"))) {
                u.addProperty("IsOnline", "1");
                return ok(profile(s, u));
            }
        }
        return fail("账号或密码错误");
    }

    private static Object serialNum(Store s, StubServer.Req r) {
        String serial = r.str("serialnum");
        JsonObject user = serial.isEmpty() ? null : s.find("users", "serialnum", serial);
        return user == null ? fail("该设备未登录") : ok(profile(s, user));
    }

    private static Object registerLawyer(Store s, StubServer.Req r) {
        String phone = r.str("Phone");
        if (!phone.matches("\\d{11}")) {
            return fail("请输入正确手机号");
        }
        if (r.str("Password").isEmpty() || r.str("Name").isEmpty()) {
            return fail("请填写姓名和密码");
        }
        if (user(s, phone, "x") != null) {
            return fail("该手机号已注册");
        }
        JsonObject f = newUser(s, r, phone, "x", LAWYER_FIELDS);
        JsonArray honours = new JsonArray();
        for (String list : new String[]{"LawerGlorylist", "LawerFirmGlorylist"}) {
            JsonElement e = r.params.get(list);
            for (JsonElement item : e == null ? new JsonArray() : e.isJsonArray() ? e.getAsJsonArray() : one(e)) {
                JsonObject img = item.isJsonObject() ? item.getAsJsonObject() : parse(item.getAsString());
                if (!s(img, "imgurl").isEmpty()) {
                    JsonObject h = new JsonObject();
                    h.addProperty("fileurl", s(img, "imgurl"));
                    h.addProperty("lawyerid", s(f, "Id"));
                    h.addProperty("id", honours.size() + 1);
                    honours.add(h);
                }
            }
        }
        f.add("rlawyerrongyus", honours);
        s.insert("users", f);
        return done("注册成功");
    }

    /** Expert (roletype a) and administrative staff (roletype c) registration; the body carries the SMS code. */
    private static Object registerStaff(Store s, StubServer.Req r) {
        String phone = r.str("Phone");
        String role = r.str("roletype");
        if (!role.equals("a") && !role.equals("c")) {
            return fail("角色无效");
        }
        if (!phone.matches("\\d{11}") || r.str("Password").isEmpty() || r.str("Name").isEmpty()) {
            return fail("请填写姓名、手机号和密码");
        }
        if (!codeOk(s, phone, r.str("code"))) {
            return fail("验证码错误或已过期");
        }
        if (user(s, phone, role) != null) {
            return fail("该手机号已注册");
        }
        s.codes.remove(phone);
        JsonObject f = newUser(s, r, phone, role, STAFF_FIELDS);
        f.addProperty("City", r.str("city"));
        f.addProperty("istype", role.equals("a") ? 2 : 3);
        s.insert("users", f);
        return done("注册成功");
    }

    private static Object forgetPassword(Store s, StubServer.Req r) {
        String pass = r.str("PassWord");
        List<JsonObject> users = s.where("users", u -> s(u, "Phone").equals(r.str("UserName")));
        if (users.isEmpty()) {
            return fail("该手机号未注册");
        }
        if (pass.isEmpty()) {
            return fail("请输入新密码");
        }
        for (JsonObject u : users) {
            u.addProperty("Password", pass);
        }
        return done("密码已重置");
    }

    private static Object updatePassword(Store s, StubServer.Req r) {
        JsonObject user = byIds(s, r.str("hxuserid"), r.str("Id"));
        if (user == null) {
            return fail("用户不存在");
        }
        if (r.str("PassWord").isEmpty()) {
            return fail("请输入新密码");
        }
        user.addProperty("Password", r.str("PassWord"));
        return done("修改成功");
    }

    private static Object deleteAccount(Store s, StubServer.Req r) {
        JsonObject user = byIds(s, r.str("hxuserid"), r.str("id"));
        if (user == null) {
            return fail("用户不存在");
        }
        s.table("users").remove(user);
        return ok("注销成功");
    }

    private static Object feedback(Store s, StubServer.Req r) {
        if (r.str("remark").trim().isEmpty()) {
            return fail("请输入反馈内容");
        }
        JsonObject f = r.params.deepCopy();
        f.addProperty("id", s.nextId("proposals", "id"));
        f.addProperty("createtime", System.currentTimeMillis());
        s.insert("proposals", f);
        return done("提交成功");
    }

    /** The update record for the caller's app id (10 lawyer, 11 client, ...), without an envelope. */
    private static Object checkUpdate(Store s, StubServer.Req r) {
        JsonObject rec = s.find("appUpdates", "id", r.str("id"));
        return rec != null ? Store.pub(rec) : new StubServer.Reply(404, "text/plain", new byte[0]);
    }

    /** The time of the files in a release's package (2024-01-01 00:00 UTC). */
    private static final long FIXED_TIME = 1704067200000L;

    /** The package at a release's download URL (a small zip naming the release), 404 when no release points there. */
    private static Object releasePackage(Store s, StubServer.Req r) throws IOException {
        List<JsonObject> releases = s.where("appUpdates", u -> s(u, "adtdownloadurl").endsWith(r.path));
        if (releases.isEmpty()) {
            return new StubServer.Reply(404, "text/plain", new byte[0]);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            ZipEntry entry = new ZipEntry("assets/release.txt");
            entry.setTime(FIXED_TIME); // every download of a release has the same bytes
            zip.putNextEntry(entry);
            zip.write((s(releases.get(0), "id") + " " + s(releases.get(0), "adtversion")).getBytes(StandardCharsets.UTF_8));
        }
        return new StubServer.Reply(200, "application/vnd.android.package-archive", out.toByteArray());
    }

    private static Object consultTypes(Store s, StubServer.Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject t : s.where("consultTypes", t -> s(t, "type").equals(r.str("type")))) {
            out.add(Store.pub(t));
        }
        return ok(out);
    }

    /** /upload/*: ImgDataBean {imageUrl, shortUrl}, or a list of them for the multipart path. */
    private static Object upload(Store s, StubServer.Req r, boolean many) {
        if (r.files.isEmpty()) {
            return fail("请选择文件");
        }
        JsonArray out = new JsonArray();
        for (StubServer.Part p : r.files) {
            String name = s.putFile(p);
            JsonObject img = new JsonObject();
            img.addProperty("imageUrl", r.base + "/files/" + name);
            img.addProperty("shortUrl", "/files/" + name);
            out.add(img);
        }
        return ok(many ? out : out.get(0));
    }

    /** JL host uploads: 1 single HeadImageBean, 2 list of urls, 3 one HeadImageBean for all files. */
    private static Object headImages(Store s, StubServer.Req r, int kind) {
        List<String> urls = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (StubServer.Part p : r.files) {
            String name = s.putFile(p);
            names.add("/files/" + name);
            urls.add(r.base + "/files/" + name);
        }
        if (urls.isEmpty()) {
            return StubServer.jl(null);
        }
        if (kind == 2) {
            return jl(urls);
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("fileUrl", kind == 1 ? urls.get(0) : String.join(",", urls));
        bean.addProperty("fileUrlSource", kind == 1 ? urls.get(0) : String.join(",", urls));
        bean.addProperty("fileUrlRT", kind == 1 ? names.get(0) : String.join(",", names));
        return jl(bean);
    }

    // ---- shared with the other areas ----

    /** The account of this phone in this role (x lawyer, a expert, c administrative staff). */
    static JsonObject user(Store s, String phone, String role) {
        for (JsonObject u : s.table("users")) {
            if (s(u, "Phone").equals(phone) && s(u, "roletype").equals(role)) {
                return u;
            }
        }
        return null;
    }

    static JsonObject byIds(Store s, String hxuserid, String id) {
        JsonObject u = hxuserid.isEmpty() ? null : s.find("users", "hxuserid", hxuserid);
        return u != null || id.isEmpty() ? u : s.find("users", "Id", id);
    }

    /** The user as ProfessorInfo, with the wallet figures worked out from incomes and withdrawals. */
    static JsonObject profile(Store s, JsonObject user) {
        double[] w = wallet(s, s(user, "Id"));
        user.addProperty("Balance", String.format("%.2f", w[0]));
        user.addProperty("withdrawal", w[2]);
        user.addProperty("cashout", w[2]);
        return Store.pub(user);
    }

    /** {all income, income this month, what is left after withdrawals not refused (state 2)}. */
    static double[] wallet(Store s, String lawyerId) {
        double total = 0;
        double month = 0;
        double out = 0;
        Calendar now = Calendar.getInstance();
        Calendar at = Calendar.getInstance();
        for (JsonObject in : s.where("incomes", i -> s(i, "lawyer_id").equals(lawyerId))) {
            total += Store.d(in, "smoney");
            at.setTimeInMillis(Store.n(in, "create_time"));
            if (at.get(Calendar.YEAR) == now.get(Calendar.YEAR) && at.get(Calendar.MONTH) == now.get(Calendar.MONTH)) {
                month += Store.d(in, "smoney");
            }
        }
        for (JsonObject o : s.where("withdrawals", x -> s(x, "lawyer_id").equals(lawyerId) && !s(x, "state").equals("2"))) {
            out += Store.d(o, "applynum");
        }
        JsonObject u = s.find("users", "Id", lawyerId);
        for (JsonObject o : s.where("orders", x -> u != null && s(x, "hxuserid").equals(s(u, "hxuserid")))) {
            out += Store.d(o, "_walletcoin") / 10; // store orders paid with the wallet's points (ten per yuan)
        }
        return new double[]{total, month, total - out};
    }

    static boolean codeOk(Store s, String phone, String code) {
        long[] c = s.codes.get(phone);
        return c != null && System.currentTimeMillis() - c[1] < CODE_LIFE && String.format("%06d", c[0]).equals(code);
    }

    private static JsonObject newUser(Store s, StubServer.Req r, String phone, String role, String[] fields) {
        JsonObject f = new JsonObject();
        for (String k : fields) {
            if (r.params.has(k)) {
                f.addProperty(k, r.str(k));
            }
        }
        f.addProperty("Id", s.nextId("users", "Id"));
        f.addProperty("Phone", phone);
        f.addProperty("UserName", r.str("UserName").isEmpty() ? phone : r.str("UserName"));
        f.addProperty("roletype", role);
        f.addProperty("hxuserid", phone + role);
        f.addProperty("CreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return f;
    }

    private static JsonArray one(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private static JsonObject parse(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static int digit(String phone, int i) {
        return phone.charAt(i) - '0';
    }
}
