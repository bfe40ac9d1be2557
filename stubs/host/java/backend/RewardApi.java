/*
 * Part of the backend stand-in (see BackendServer): check-in, coins, reward videos, lottery, scratch cards, wallet and cash-out.
 * Tables (rewards.json): reward_settings (amounts and limits), coin_logs and money_logs (per-user ledgers;
 * the totals live on the users row as coin and money), sign_logs (check-ins: mode "cash" for the new-user
 * red packets, "coin" for the daily coin check-in), lottery_gifts (the 8 prizes, with draw weights),
 * lottery_users (spins used and extra chances per user and day), lottery_logs (draws), scratch_cards,
 * scratch_logs (draws) and cash_logs (cash-out requests: status 0 under review, 1 paid). "Today" is the
 * server's local date.
 */
package backend;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

final class RewardApi {
    private static final Random RANDOM = new Random();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private RewardApi() {
    }

    static void register(BackendServer s) {
        // 领取奖励前是否先弹"观看视频"提示
        s.route("index/rewarddialog", req ->
                Reply.status((int) Db.asLong(settings(req).get("rewarddialog")), "ok", Db.row()));
        s.route("reward/signlist0520", RewardApi::signList);
        s.route("reward/addmoney0520", RewardApi::addMoney);
        s.route("reward/addcoin", RewardApi::addCoin);
        s.route("reward/renwulist", req -> {
            Map<String, Object> user = req.user();
            if (user == null) return Reply.needLogin();
            return Reply.ok(Db.row("video_count", videosToday(req.db, user)));
        });

        s.route("lottery/index", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> gift : req.db.table("lottery_gifts")) {
                out.add(Db.row("id", gift.get("id"), "title", gift.get("title"), "picurl", gift.get("picurl")));
            }
            return Reply.ok(out);
        });
        s.route("lottery/getinfo", req -> {
            Map<String, Object> user = req.user();
            if (user == null) return Reply.needLogin();
            Map<String, Object> day = lotteryDay(req, user);
            return Reply.ok(Db.row("count", chances(req, day), "adcount", day.get("adcount")));
        });
        s.route("lottery/getgift", RewardApi::lotteryDraw);
        s.route("lottery/addjiang", RewardApi::lotteryClaim);
        s.route("lottery/addcount", req -> {
            Map<String, Object> user = req.user();
            if (user == null) return Reply.needLogin();
            Map<String, Object> day = lotteryDay(req, user);
            if (Db.asLong(day.get("adcount")) >= Db.asLong(settings(req).get("lottery_ad_max"))) {
                return Reply.status(0, "今日次数已用完，明天再接再厉~");
            }
            day.put("adcount", Db.asLong(day.get("adcount")) + 1);
            return Reply.ok("恭喜您获得1次抽奖机会", Db.row("count", chances(req, day), "adcount", day.get("adcount")));
        });

        s.route("guaguaka/index", req -> {
            Map<String, Object> user = req.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> card : req.db.table("scratch_cards")) {
                long until = user == null ? 0 : scratchLockedUntil(req.db, user, card);
                out.add(Db.row("id", card.get("id"), "title", card.get("title"), "is_can", until > 0 ? 0 : 1,
                        "endtime", until, "picurl", card.get("picurl")));
            }
            return Reply.page(out, req.page(), req.size(10), "暂无刮刮卡");
        });
        s.route("guaguaka/info", RewardApi::scratchInfo);

        s.route("wallet/coinlist", req -> {
            Map<String, Object> user = req.user();
            if (user == null) return Reply.needLogin();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> log : newestFirst(req.db.where("coin_logs", "user_id", user.get("id")))) {
                long coin = Db.asLong(log.get("coin"));
                out.add(Db.row("type_name", log.get("type_name"),
                        "addtime", time(log.get("addtime")), "money", (coin >= 0 ? "+" : "") + coin));
            }
            return Reply.page(out, req.page(), req.size(16), "暂无金币记录");
        });
        s.route("wallet/moneylist", req -> {
            Map<String, Object> user = req.user();
            if (user == null) return Reply.needLogin();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> log : newestFirst(req.db.where("money_logs", "user_id", user.get("id")))) {
                double money = Db.asDouble(log.get("money"));
                out.add(Db.row("type_name", log.get("type_name"),
                        "addtime", time(log.get("addtime")), "money", (money >= 0 ? "+" : "") + yuan(money)));
            }
            return Reply.page(out, req.page(), req.size(16), "暂无收支记录");
        });
        s.route("wallet/cashlist", req -> {
            Map<String, Object> user = req.user();
            if (user == null) return Reply.needLogin();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> log : newestFirst(req.db.where("cash_logs", "user_id", user.get("id")))) {
                long status = Db.asLong(log.get("status"));
                out.add(Db.row("title", "alipay".equals(log.get("pay_type")) ? "提现到支付宝" : "提现到微信",
                        "addtime", time(log.get("addtime")),
                        "paytime", status == 1 ? time(log.get("paytime")) : "",
                        "money", yuan(Db.asDouble(log.get("money"))), "status_name", status == 1 ? "已到账" : "审核中"));
            }
            return Reply.page(out, req.page(), req.size(16), "暂无提现记录");
        });
        s.route("wallet/addcash", RewardApi::addCash);
    }

    // ---------------------------------------------------------------- 签到（新手红包 / 每日金币）

    /** status 1: the new-user red packets (cash); status 2: the 5-day coin check-in. */
    private static Reply signList(Req req) {
        Map<String, Object> user = req.user();
        if (user == null) return Reply.needLogin();
        Map<String, Object> set = settings(req);
        List<Map<String, Object>> out = new ArrayList<>();
        if (cashMode(req.db, user)) {
            List<Object> amounts = list(set.get("cash_days"));
            int claimed = signs(req.db, user, "cash").size();
            for (int i = 0; i < amounts.size(); i++) {
                out.add(Db.row("money", yuan(Db.asDouble(amounts.get(i))), "status", i < claimed ? 1 : 0));
            }
            return Reply.status(1, "ok", out);
        }
        List<Object> coins = list(set.get("sign_coins"));
        List<Map<String, Object>> cycle = coinCycle(req.db, user, coins.size());
        boolean signedToday = !cycle.isEmpty() && isToday(cycle.get(cycle.size() - 1).get("addtime"));
        for (int i = 0; i < coins.size(); i++) {
            if (i < cycle.size()) {
                out.add(Db.row("money", cycle.get(i).get("amount"), "status", 1));
            } else {
                // 只有今天该签的一格给出金币数，其余为0（客户端显示"?"）
                boolean due = i == cycle.size() && !signedToday;
                out.add(Db.row("money", due ? coins.get(i) : 0, "status", 0));
            }
        }
        return Reply.status(2, "ok", out);
    }

    /** type 1: the new-user red packet (once); type 2: the next new-user cash packet of the strip. */
    private static Reply addMoney(Req req) {
        Map<String, Object> user = req.user();
        if (user == null) return Reply.needLogin();
        Map<String, Object> set = settings(req);
        long type = req.num("type", 0);
        if (type == 1) {
            if (Db.asLong(user.get("is_new")) != 1) return Reply.status(0, "新人红包仅限新用户领取");
            for (Map<String, Object> log : req.db.where("money_logs", "user_id", user.get("id"))) {
                if (Db.asLong(log.get("type")) == 1) return Reply.status(0, "您已领取过新人红包");
            }
            Object money = set.get("new_bag");
            credit(req.db, user, "money_logs", 1, "新人红包", money);
            return Reply.ok("领取成功", Db.row("money", money));
        }
        if (type == 2) {
            if (!cashMode(req.db, user)) return Reply.status(0, "新手红包已领完，请参与每日签到");
            List<Object> amounts = list(set.get("cash_days"));
            int claimed = signs(req.db, user, "cash").size();
            if (claimed >= amounts.size()) return Reply.status(0, "新手红包已领完，明天记得再来哦！");
            Object money = amounts.get(claimed);
            credit(req.db, user, "money_logs", 2, "新手红包", money);
            req.db.insert("sign_logs", Db.row("user_id", user.get("id"), "mode", "cash", "day", claimed + 1,
                    "amount", money, "addtime", now()));
            return Reply.ok("领取成功", Db.row("money", money, "count", claimed + 1));
        }
        return Reply.status(0, "参数错误");
    }

    /** type 1: a coin video (max per day); type 2: today's coin check-in; type 24: a scratch card's coins. */
    private static Reply addCoin(Req req) {
        Map<String, Object> user = req.user();
        if (user == null) return Reply.needLogin();
        Map<String, Object> set = settings(req);
        long type = req.num("type", 0);
        if (type == 1) {
            if (videosToday(req.db, user) >= Db.asLong(set.get("video_max"))) {
                return Reply.status(0, "今日次数已用完，请明天再次参与！");
            }
            Object coin = set.get("video_coin");
            credit(req.db, user, "coin_logs", 1, "看视频领金币", coin);
            return Reply.ok("领取成功", Db.row("coin", coin));
        }
        if (type == 2) {
            if (cashMode(req.db, user)) return Reply.status(0, "请先领取新手红包");
            List<Object> coins = list(set.get("sign_coins"));
            List<Map<String, Object>> cycle = coinCycle(req.db, user, coins.size());
            if (!cycle.isEmpty() && isToday(cycle.get(cycle.size() - 1).get("addtime"))) {
                return Reply.status(0, "今日已签到，请明日再来！");
            }
            Object coin = coins.get(cycle.size());
            credit(req.db, user, "coin_logs", 2, "每日签到", coin);
            req.db.insert("sign_logs", Db.row("user_id", user.get("id"), "mode", "coin", "day", cycle.size() + 1,
                    "amount", coin, "addtime", now()));
            return Reply.ok("签到成功", Db.row("coin", coin));
        }
        if (type == 24) {
            long coin = req.num("coin", -1);
            Map<String, Object> draw = null;
            for (Map<String, Object> log : req.db.where("scratch_logs", "user_id", user.get("id"))) {
                if (Db.asLong(log.get("claimed")) == 0 && Db.asLong(log.get("coin")) == coin) draw = log;
            }
            if (draw == null) return Reply.status(0, "没有可领取的刮刮卡奖励");
            draw.put("claimed", 1);
            draw.put("claimtime", now());
            credit(req.db, user, "coin_logs", 24, "刮刮卡奖励", coin);
            return Reply.ok("领取成功", Db.row("coin", coin));
        }
        return Reply.status(0, "参数错误");
    }

    /** New users (is_new 1) get the cash packets until all are claimed, the rest of that day included. */
    private static boolean cashMode(Db db, Map<String, Object> user) {
        if (Db.asLong(user.get("is_new")) != 1) return false;
        List<Map<String, Object>> cash = signs(db, user, "cash");
        int all = list(db.object("reward_settings").get("cash_days")).size();
        return cash.size() < all || isToday(cash.get(cash.size() - 1).get("addtime"));
    }

    /** The coin check-ins of the current 5-day round (a full round ends after its last day). */
    private static List<Map<String, Object>> coinCycle(Db db, Map<String, Object> user, int days) {
        List<Map<String, Object>> all = signs(db, user, "coin");
        if (all.isEmpty()) return all;
        int inRound = all.size() % days;
        if (inRound == 0 && !isToday(all.get(all.size() - 1).get("addtime"))) return new ArrayList<>();
        if (inRound == 0) inRound = days;
        return all.subList(all.size() - inRound, all.size());
    }

    private static List<Map<String, Object>> signs(Db db, Map<String, Object> user, String mode) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> log : db.where("sign_logs", "user_id", user.get("id"))) {
            if (mode.equals(log.get("mode"))) out.add(log);
        }
        return out;
    }

    private static int videosToday(Db db, Map<String, Object> user) {
        int n = 0;
        for (Map<String, Object> log : db.where("coin_logs", "user_id", user.get("id"))) {
            if (Db.asLong(log.get("type")) == 1 && isToday(log.get("addtime"))) n++;
        }
        return n;
    }

    // ---------------------------------------------------------------- 抽抽乐

    /** Today's spins of the user (used, extra chances from videos); a new day starts afresh. */
    private static Map<String, Object> lotteryDay(Req req, Map<String, Object> user) {
        String today = LocalDate.now().toString();
        Map<String, Object> day = req.db.find("lottery_users", "user_id", user.get("id"));
        if (day == null) {
            day = req.db.insert("lottery_users", Db.row("user_id", user.get("id"), "date", today, "used", 0, "adcount", 0));
        }
        if (!today.equals(day.get("date"))) {
            day.put("date", today);
            day.put("used", 0);
            day.put("adcount", 0);
        }
        return day;
    }

    private static long chances(Req req, Map<String, Object> day) {
        return Db.asLong(settings(req).get("lottery_free")) + Db.asLong(day.get("adcount")) - Db.asLong(day.get("used"));
    }

    /** Uses a chance and draws a prize by weight; status 2 when no chance is left. */
    private static Reply lotteryDraw(Req req) {
        Map<String, Object> user = req.user();
        if (user == null) return Reply.needLogin();
        Map<String, Object> day = lotteryDay(req, user);
        if (chances(req, day) <= 0) return Reply.status(2, "抽奖次数已用完，观看视频可获得1次抽奖机会");
        List<Map<String, Object>> gifts = req.db.table("lottery_gifts");
        long total = 0;
        for (Map<String, Object> gift : gifts) total += Db.asLong(gift.get("weight"));
        long pick = (long) (RANDOM.nextDouble() * total);
        Map<String, Object> won = gifts.get(gifts.size() - 1);
        for (Map<String, Object> gift : gifts) {
            pick -= Db.asLong(gift.get("weight"));
            if (pick < 0) {
                won = gift;
                break;
            }
        }
        day.put("used", Db.asLong(day.get("used")) + 1);
        long type = Db.asLong(won.get("type"));
        long coin = type == 2 ? Db.asLong(won.get("coin")) : 0;
        Map<String, Object> draw = req.db.insert("lottery_logs", Db.row("user_id", user.get("id"),
                "gift", won.get("id"), "type", type, "coin", coin, "claimed", 0, "addtime", now()));
        return Reply.ok(type == 2 ? "恭喜中奖" : "未中奖", Db.row("id", won.get("id"), "type", type, "coin", coin, "gift_id", draw.get("id")));
    }

    /** Pays a won coin prize once; the coins must be those the draw gave. */
    private static Reply lotteryClaim(Req req) {
        Map<String, Object> user = req.user();
        if (user == null) return Reply.needLogin();
        Map<String, Object> draw = req.db.find("lottery_logs", "id", req.num("id", 0));
        if (draw == null || !Db.same(draw.get("user_id"), user.get("id")) || Db.asLong(draw.get("type")) != 2) {
            return Reply.status(0, "奖品不存在");
        }
        if (Db.asLong(draw.get("claimed")) != 0) return Reply.status(0, "奖品已领取");
        if (req.num("coin", -1) != Db.asLong(draw.get("coin"))) return Reply.status(0, "奖品金币不符");
        draw.put("claimed", 1);
        credit(req.db, user, "coin_logs", 3, "抽奖奖励", draw.get("coin"));
        return Reply.ok("领取成功", Db.row("coin", draw.get("coin")));
    }

    // ---------------------------------------------------------------- 刮刮卡

    /** The time (unix s) until which the card stays used up for the user after its last claim, 0 if free. */
    private static long scratchLockedUntil(Db db, Map<String, Object> user, Map<String, Object> card) {
        long until = 0;
        for (Map<String, Object> log : db.where("scratch_logs", "user_id", user.get("id"))) {
            if (Db.same(log.get("card_id"), card.get("id")) && Db.asLong(log.get("claimed")) == 1) {
                until = Math.max(until, Db.asLong(log.get("claimtime")) + Db.asLong(card.get("refresh_hours")) * 3600);
            }
        }
        return until > now() ? until : 0;
    }

    /** Draws the card's coins (kept until claimed through reward/addcoin type 24). */
    private static Reply scratchInfo(Req req) {
        Map<String, Object> user = req.user();
        if (user == null) return Reply.needLogin();
        Map<String, Object> card = req.db.find("scratch_cards", "id", req.num("id", 0));
        if (card == null) return Reply.status(0, "刮刮卡不存在");
        if (scratchLockedUntil(req.db, user, card) > 0) return Reply.status(0, "刮刮卡还未刷新，请稍后再来");
        Map<String, Object> draw = null;
        for (Map<String, Object> log : req.db.where("scratch_logs", "user_id", user.get("id"))) {
            if (Db.same(log.get("card_id"), card.get("id")) && Db.asLong(log.get("claimed")) == 0) draw = log;
        }
        if (draw == null) {
            long min = Db.asLong(card.get("coin_min")), max = Db.asLong(card.get("coin_max"));
            long coin = min + (long) (RANDOM.nextDouble() * (max - min + 1));
            draw = req.db.insert("scratch_logs", Db.row("user_id", user.get("id"), "card_id", card.get("id"),
                    "coin", coin, "claimed", 0, "addtime", now()));
        }
        return Reply.ok(Db.row("coin", draw.get("coin"), "picurl", card.get("prize_picurl")));
    }

    // ---------------------------------------------------------------- 提现

    private static Reply addCash(Req req) {
        Map<String, Object> user = req.user();
        if (user == null) return Reply.needLogin();
        double money = Db.asDouble(req.str("money"));
        boolean allowed = false;
        for (Object amount : list(settings(req).get("cash_amounts"))) {
            if (Db.asDouble(amount) == money) allowed = true;
        }
        if (!allowed) return Reply.status(0, "请选择提现金额");
        String payType = req.str("pay_type");
        if (!"alipay".equals(payType) && !"wxpay".equals(payType)) return Reply.status(0, "请选择提现方式");
        if (Db.asDouble(user.get("money")) < money) return Reply.status(0, "余额不足，无法提现");
        credit(req.db, user, "money_logs", 9, "提现", -money);
        req.db.insert("cash_logs", Db.row("user_id", user.get("id"), "money", money, "pay_type", payType,
                "status", 0, "addtime", now()));
        return Reply.ok("提现申请已提交，请等待审核", Db.row("money", user.get("money")));
    }

    // ---------------------------------------------------------------- 公共

    /** Adds coins (coin_logs) or money (money_logs) to the user's total and writes the ledger row. */
    private static void credit(Db db, Map<String, Object> user, String ledger, int type, String name, Object amount) {
        long at = now();
        if (ledger.equals("coin_logs")) {
            long coin = Db.asLong(amount);
            user.put("coin", Db.asLong(user.get("coin")) + coin);
            db.insert(ledger, Db.row("user_id", user.get("id"), "type", type, "type_name", name, "coin", coin, "addtime", at));
        } else {
            double money = Db.asDouble(amount);
            user.put("money", Math.round((Db.asDouble(user.get("money")) + money) * 100) / 100.0);
            db.insert(ledger, Db.row("user_id", user.get("id"), "type", type, "type_name", name, "money", money, "addtime", at));
        }
    }

    private static Map<String, Object> settings(Req req) {
        return req.db.object("reward_settings");
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object v) {
        return v instanceof List ? (List<Object>) v : Collections.emptyList();
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>(rows);
        Collections.reverse(out);
        return out;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static boolean isToday(Object unixSeconds) {
        return Instant.ofEpochSecond(Db.asLong(unixSeconds)).atZone(ZoneId.systemDefault()).toLocalDate()
                .equals(LocalDate.now());
    }

    private static String time(Object unixSeconds) {
        return Instant.ofEpochSecond(Db.asLong(unixSeconds)).atZone(ZoneId.systemDefault()).format(TIME);
    }

    private static String yuan(double money) {
        return String.format(Locale.ROOT, "%.2f", money);
    }
}
