/*
 * Part of the backend stand-in (see BackendServer): login by SMS code or password, password reset, one-key login,
 * account changes, user info.
 *
 * SMS codes: index/sendsms "sends" a 6-digit code by logging it and keeps it per phone and type (table sms_codes,
 * in memory only); a test's own call reads it with lastSmsCode(tel). Types: 1 login, 2 change phone (sent to the
 * new number), 3 change password, 4 find password. A code is used up by the request it passes.
 * One-key login: the carrier SDK stand-in hands the app a token "rich_" + Base64url(phone number); login/authlogin
 * reads the number back from it, as the real backend asks the carrier's server.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class AccountApi {
    private static final String PHONE = "^1[3-9]\\d{9}$";
    private static final String PASSWORD = "^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z0-9]{8,18}$";
    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountApi() {
    }

    static void register(BackendServer s) {
        // 发送验证码前是否要先做滑块验证：1 要，0 不要（users.json 的 sms_settings.captcha）
        s.route("index/checksmscode", req -> {
            if (Db.asLong(req.db.object("sms_settings").get("captcha")) == 1) {
                return Reply.ok("请先完成安全验证", Db.row());
            }
            return Reply.status(0, "无需验证");
        });
        s.route("index/sendsms", req -> {
            String tel = req.str("tel");
            int type = (int) req.num("type", 0);
            if (!tel.matches(PHONE)) return Reply.status(0, "手机号格式不正确");
            if (type < 1 || type > 4) return Reply.status(0, "验证码类型错误");
            Map<String, Object> owner = req.db.find("users", "tel", tel);
            if (type == 2 && owner != null) return Reply.status(0, "该手机号已注册");
            if (type == 3) {
                Map<String, Object> user = req.user();
                if (user == null) return Reply.needLogin();
                if (!tel.equals(Db.str(user.get("tel")))) return Reply.status(0, "手机号与当前账号不一致");
            }
            if (type == 4 && owner == null) return Reply.status(0, "该手机号未注册");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            req.db.table("sms_codes").removeIf(r -> Db.same(r.get("tel"), tel) && Db.same(r.get("type"), type));
            req.db.insert("sms_codes", Db.row("tel", tel, "type", type, "code", code));
            BackendServer.LOG.info("短信验证码 tel=" + tel + " type=" + type + " code=" + code);
            return Reply.ok("验证码已发送", Db.row());
        });
        s.route("login/loginbycode", req -> {
            String tel = req.str("tel");
            if (!tel.matches(PHONE)) return Reply.status(0, "手机号格式不正确");
            if (!useCode(req.db, tel, 1, req.str("code"))) return Reply.status(0, "验证码错误");
            return loginOrRegister(req.db, tel);
        });
        s.route("login/loginbypwd", req -> {
            Map<String, Object> user = req.db.find("users", "tel", req.str("tel"));
            String pwd = req.str("pwd");
            if (user == null || pwd.isEmpty() || !pwd.equals(Db.str(user.get("pwd")))) {
                return Reply.status(0, "手机号或密码错误");
            }
            return Reply.ok("登录成功", Db.row("userToken", user.get("token")));
        });
        s.route("login/findpwd", req -> {
            String tel = req.str("tel");
            String pwd = req.str("pwd");
            Map<String, Object> user = req.db.find("users", "tel", tel);
            if (user == null) return Reply.status(0, "该手机号未注册");
            if (!pwd.equals(req.str("pwd2"))) return Reply.status(0, "两次输入密码不一致");
            if (!pwd.matches(PASSWORD)) return Reply.status(0, "密码须为8~18位字母和数字的组合");
            if (!useCode(req.db, tel, 4, req.str("code"))) return Reply.status(0, "验证码错误");
            user.put("pwd", pwd);
            return Reply.ok("密码已重置，请使用新密码登录", Db.row());
        });
        // 一键登录：运营商 token 换手机号，未注册的号码自动注册
        s.route("login/authlogin", req -> {
            String tel = carrierNumber(req.str("token"));
            if (tel == null) return Reply.status(0, "一键登录失败，请使用其他方式登录");
            return loginOrRegister(req.db, tel);
        });
        s.route("login/logoff", req -> {
            Map<String, Object> user = req.user();
            if (user == null) return Reply.needLogin();
            req.db.table("users").remove(user);
            return Reply.ok("账号已注销", Db.row());
        });
        s.route("user/info", req -> {
            Map<String, Object> user = req.user();
            if (user == null) return Reply.needLogin();
            return Reply.ok(Db.row("id", user.get("id"), "tel", Db.str(user.get("tel")),
                    "nickname", Db.str(user.get("nickname")),
                    "money", String.format(Locale.ROOT, "%.2f", Db.asDouble(user.get("money"))),
                    "coin", Db.asLong(user.get("coin")), "school_name", Db.str(user.get("school_name")),
                    "is_gexing", Db.asLong(user.get("is_gexing"))));
        });
        s.route("user/editgexing", req -> {
            Map<String, Object> user = req.user();
            if (user == null) return Reply.needLogin();
            user.put("is_gexing", req.num("is_gexing", 1) == 1 ? 1L : 0L);
            return Reply.ok("设置成功", Db.row());
        });
        // 更换手机号：验证码发到新号码（类型2），登录状态不变
        s.route("user/changetel", req -> {
            Map<String, Object> user = req.user();
            if (user == null) return Reply.needLogin();
            String newTel = req.str("new_tel");
            if (!req.str("old_tel").equals(Db.str(user.get("tel")))) return Reply.status(0, "原手机号不正确");
            if (!newTel.matches(PHONE)) return Reply.status(0, "请输入正确的新手机号");
            if (req.db.find("users", "tel", newTel) != null) return Reply.status(0, "该手机号已注册");
            if (!useCode(req.db, newTel, 2, req.str("code"))) return Reply.status(0, "验证码错误");
            user.put("tel", newTel);
            return Reply.ok("手机号已更换", Db.row());
        });
        // 修改密码：验证码发到本账号手机号（类型3），登录状态不变
        s.route("user/changepwd", req -> {
            Map<String, Object> user = req.user();
            if (user == null) return Reply.needLogin();
            String tel = req.str("tel");
            String pwd = req.str("pwd");
            if (!tel.equals(Db.str(user.get("tel")))) return Reply.status(0, "手机号与当前账号不一致");
            if (!pwd.matches(PASSWORD)) return Reply.status(0, "密码须为8~18位字母和数字的组合");
            if (!useCode(req.db, tel, 3, req.str("code"))) return Reply.status(0, "验证码错误");
            user.put("pwd", pwd);
            return Reply.ok("密码修改成功", Db.row());
        });
    }

    /** The last code "sent" to the phone (any type), or null: for a test's own call. */
    public static String lastSmsCode(String tel) {
        Db db = BackendServer.start().db;
        synchronized (db) {
            List<Map<String, Object>> codes = db.where("sms_codes", "tel", tel);
            return codes.isEmpty() ? null : Db.str(codes.get(codes.size() - 1).get("code"));
        }
    }

    /** Whether the code is the one kept for the phone and type; a matching code is used up. */
    private static boolean useCode(Db db, String tel, int type, String code) {
        List<Map<String, Object>> codes = db.table("sms_codes");
        for (Map<String, Object> row : codes) {
            if (Db.same(row.get("tel"), tel) && Db.same(row.get("type"), type)) {
                if (!code.isEmpty() && code.equals(Db.str(row.get("code")))) {
                    codes.remove(row);
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    /** Logs the phone's user in, registering it first when it is new (the reply then carries is_new). */
    private static Reply loginOrRegister(Db db, String tel) {
        Map<String, Object> user = db.find("users", "tel", tel);
        if (user != null) {
            return Reply.ok("登录成功", Db.row("userToken", user.get("token")));
        }
        user = db.insert("users", Db.row("tel", tel, "pwd", "",
                "token", "tk_" + Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE),
                "nickname", "用户" + tel.substring(tel.length() - 4), "money", 0.0, "coin", 0L,
                "school_name", "", "is_gexing", 1L, "is_new", 1L));
        return Reply.ok("注册成功", Db.row("userToken", user.get("token"), "is_new", 1));
    }

    /** The phone number a carrier token stands for, or null when it is not one. */
    private static String carrierNumber(String token) {
        if (!token.startsWith("rich_")) return null;
        try {
            String tel = new String(Base64.getUrlDecoder().decode(token.substring(5)), StandardCharsets.UTF_8);
            return tel.matches(PHONE) ? tel : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
