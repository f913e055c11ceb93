package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the stand-in for the app's HTTP API server (see ApiServer).
 *
 * Exercise, question bank, AI practice, learning path and task paths, on the questions, courses
 * and videos of exercise.json and the answers users give.
 */
public class ExerciseApi {

    static final int ALL_DONE = 40001;
    static final int NO_QUESTION = 10101;
    static final int ANSWERED = 10102;
    static final int FEEDBACK_RULE = 10103;
    static final int NO_LOTTERY = 10104;

    static class Question {
        int id;
        int vid;
        int credits;
        String hard;
        String answer;
        String question;
        String a;
        String b;
        String c;
        String d;
        String description;
    }

    static class Video {
        int vid;
        int cid;
        int module;
        String title;
    }

    static class Answer {
        String userId;
        Question q;
        String choice;
        boolean right;
        int time;
        long at;
        /**
         * "video", "daily" or "ai".
         */
        String source;
    }

    static JsonObject seed;
    static final List<Question> questions = new ArrayList<>();
    static final Map<Integer, Video> videos = new LinkedHashMap<>();
    static final Map<Integer, JsonObject> courses = new LinkedHashMap<>();
    static final List<Answer> answers = new ArrayList<>();
    /**
     * user id -> consecutive right answers in video exercises.
     */
    static final Map<String, Integer> streaks = new LinkedHashMap<>();
    /**
     * "userId/vid" -> lottery chances left (-1 once they are used).
     */
    static final Map<String, Integer> lotteryChances = new LinkedHashMap<>();
    /**
     * Prizes drawn (nick, lottery) and question feedback sent, oldest first; tests read them.
     */
    public static final List<Map<String, Object>> lotteryLog = new ArrayList<>();
    public static final List<Map<String, Object>> feedbacks = new ArrayList<>();
    /**
     * user id -> {epoch day -> credits} of the daily practices handed in.
     */
    static final Map<String, Map<Long, Integer>> dailyDone = new LinkedHashMap<>();
    /**
     * Task rewards claimed: "userId/taskId" (once-only tasks) or "userId/taskId/day" (daily ones).
     */
    static final List<String> claims = new ArrayList<>();
    /**
     * An AI practice set: the module's questions in order and the answers given.
     */
    static class Practice {
        int id;
        String userId;
        JsonObject module;
        List<Question> questions = new ArrayList<>();
        Map<Question, Answer> answers = new LinkedHashMap<>();
    }

    static final List<Practice> practices = new ArrayList<>();
    /**
     * user id -> the AI module chosen.
     */
    static final Map<String, JsonObject> chosenModule = new LinkedHashMap<>();
    private static final Random random = new Random();

    static void register() {
        seed = Store.load("/apiserver/exercise.json");
        questions.clear();
        videos.clear();
        courses.clear();
        answers.clear();
        streaks.clear();
        dailyDone.clear();
        practices.clear();
        chosenModule.clear();
        claims.clear();
        lotteryChances.clear();
        lotteryLog.clear();
        feedbacks.clear();
        for (JsonElement e : seed.getAsJsonArray("courses")) {
            courses.put(e.getAsJsonObject().get("cid").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("videos")) {
            JsonObject o = e.getAsJsonObject();
            Video v = new Video();
            v.vid = o.get("vid").getAsInt();
            v.cid = o.get("cid").getAsInt();
            v.module = o.get("module").getAsInt();
            v.title = o.get("title").getAsString();
            videos.put(v.vid, v);
        }
        for (JsonElement e : seed.getAsJsonArray("questions")) {
            JsonObject o = e.getAsJsonObject();
            Question q = new Question();
            q.id = o.get("id").getAsInt();
            q.vid = o.get("vid").getAsInt();
            q.credits = o.get("credits").getAsInt();
            q.hard = o.get("hard").getAsString();
            q.answer = o.get("answer").getAsString();
            q.question = o.get("question").getAsString();
            q.a = o.get("a").getAsString();
            q.b = o.get("b").getAsString();
            q.c = o.get("c").getAsString();
            q.d = o.get("d").getAsString();
            q.description = o.get("description").getAsString();
            questions.add(q);
        }
        long now = ApiServer.store().now();
        for (JsonElement e : seed.getAsJsonArray("answers")) {
            JsonObject o = e.getAsJsonObject();
            record(o.get("user_id").getAsString(), question(o.get("qid").getAsInt()), o.get("choice").getAsString(),
                    o.get("time").getAsInt(), now - o.get("days_ago").getAsLong() * 86400, "video");
        }
        registerVideoExercise();
        registerQuestionBank();
        registerDailyAndTasks();
        registerAi();
        registerLearningPath();
    }

    // ------------------------------------------------------------ helpers

    static long setting(String name) {
        return seed.getAsJsonObject("settings").get(name).getAsLong();
    }

    static Question question(int id) {
        for (Question q : questions) {
            if (q.id == id) {
                return q;
            }
        }
        return null;
    }

    static int subjectOf(Question q) {
        return courses.get(videos.get(q.vid).cid).get("subject").getAsInt();
    }

    static List<Question> ofVideo(int vid) {
        List<Question> list = new ArrayList<>();
        for (Question q : questions) {
            if (q.vid == vid) {
                list.add(q);
            }
        }
        return list;
    }

    static Answer record(String userId, Question q, String choice, int time, long at, String source) {
        Answer a = new Answer();
        a.userId = userId;
        a.q = q;
        a.choice = choice == null ? "" : choice.trim().toUpperCase();
        a.right = a.choice.equals(q.answer);
        a.time = time;
        a.at = at;
        a.source = source;
        answers.add(a);
        return a;
    }

    /**
     * The user's video-exercise answer to a question, or null.
     */
    static Answer videoAnswer(String userId, Question q) {
        for (Answer a : answers) {
            if (a.userId.equals(userId) && a.q == q && "video".equals(a.source)) {
                return a;
            }
        }
        return null;
    }

    static Map<String, Object> options(Question q) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("a", q.a);
        o.put("b", q.b);
        o.put("c", q.c);
        o.put("d", q.d);
        return o;
    }

    static String date(long seconds, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
    }

    /**
     * Of a user's video-exercise answers on a video: {answered, right, credits earned}, then the
     * video's {questions, credits in all}. A null user has answered none.
     */
    static int[] videoScore(String userId, int vid) {
        int[] s = new int[5];
        for (Question q : ofVideo(vid)) {
            s[3]++;
            s[4] += q.credits;
            Answer a = videoAnswer(userId, q);
            if (a != null) {
                s[0]++;
                if (a.right) {
                    s[1]++;
                    s[2] += q.credits;
                }
            }
        }
        return s;
    }

    static int percent(int part, int whole) {
        return whole == 0 ? 0 : Math.round(part * 100f / whole);
    }

    // ------------------------------------------------------------ video exercises

    private static void registerVideoExercise() {
        // The next question of the video the user has not answered, after the one shown (qid).
        ApiServer.route("GET", "exercise/video", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                int vid = Integer.parseInt(req.required("vid"));
                int qid = Integer.parseInt(req.required("qid"));
                List<Question> list = ofVideo(vid);
                if (list.isEmpty()) {
                    throw new ApiException(NO_QUESTION, "本视频暂无习题");
                }
                int from = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).id == qid) {
                        from = i + 1;
                    }
                }
                int found = -1;
                for (int k = 0; k < list.size() && found < 0; k++) {
                    int i = (from + k) % list.size();
                    if (videoAnswer(req.account.userId, list.get(i)) == null) {
                        found = i;
                    }
                }
                if (found < 0) {
                    throw new ApiException(ALL_DONE, "本节题目已全部做完");
                }
                Question q = list.get(found);
                int[] s = videoScore(req.account.userId, vid);
                Map<String, Object> question = new LinkedHashMap<>();
                question.put("id", q.id);
                question.put("question", q.question);
                question.put("options", options(q));
                question.put("answer", q.answer);
                question.put("description", q.description);
                question.put("hard", q.hard);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("answered_credits", s[2]);
                data.put("total_credits", s[4]);
                data.put("correct_rate", String.valueOf(percent(s[1], s[0])));
                data.put("current", String.valueOf(found + 1));
                data.put("total", String.valueOf(list.size()));
                data.put("question", question);
                return data;
            }
        });
        // Checks the choice against the stored answer; a right answer earns the question's
        // credits, doubled after a run of right answers.
        ApiServer.route("POST", "exercise/answer", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                Question q = question(Integer.parseInt(req.required("qid")));
                if (q == null) {
                    throw new ApiException(NO_QUESTION, "题目不存在");
                }
                String userId = req.account.userId;
                if (videoAnswer(userId, q) != null) {
                    throw new ApiException(ANSWERED, "这道题已经做过了");
                }
                String time = req.param("time");
                Answer a = record(userId, q, req.required("choice"), time == null ? 0 : Integer.parseInt(time),
                        store.now(), "video");
                Integer streak = streaks.get(userId);
                streak = a.right ? (streak == null ? 0 : streak) + 1 : 0;
                streaks.put(userId, streak);
                int multiple = streak >= setting("streak_for_double") ? 2 : 1;
                int credits = a.right ? q.credits : 0;
                long levelCredits = setting("level_credits");
                long levelBefore = req.account.credits / levelCredits;
                req.account.credits += credits * multiple;
                int[] s = videoScore(userId, q.vid);
                boolean complete = s[0] == s[3];
                String key = userId + "/" + q.vid;
                if (complete && percent(s[1], s[0]) >= setting("lottery_min_rate") && !lotteryChances.containsKey(key)) {
                    lotteryChances.put(key, 1);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("istrue", a.right ? 1 : 0);
                data.put("credits", credits);
                data.put("multiple", multiple);
                data.put("level_up", req.account.credits / levelCredits > levelBefore ? 1 : 0);
                data.put("complete", complete ? 1 : 0);
                data.put("correct_rate", String.valueOf(percent(s[1], s[0])));
                return data;
            }
        });
        // The hand-in: credits, accuracy, the share of other users with fewer credits on the video.
        ApiServer.route("GET", "exercise/result", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                int vid = Integer.parseInt(req.required("vid"));
                Video v = videos.get(vid);
                if (v == null) {
                    throw new ApiException(NO_QUESTION, "本视频暂无习题");
                }
                int[] s = videoScore(req.account.userId, vid);
                int others = 0;
                int beaten = 0;
                for (Store.Account acc : store.accounts.values()) {
                    if (!acc.userId.equals(req.account.userId)) {
                        others++;
                        if (videoScore(acc.userId, vid)[2] < s[2]) {
                            beaten++;
                        }
                    }
                }
                int rate = percent(s[1], s[0]);
                Integer chances = lotteryChances.get(req.account.userId + "/" + vid);
                Map<String, Object> video = new LinkedHashMap<>();
                video.put("title", v.title);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("complete", s[0] == ofVideo(vid).size() ? 1 : 0);
                data.put("correct_rate", rate);
                data.put("credits", String.valueOf(s[2]));
                data.put("defeat", percent(beaten, others));
                data.put("ex", Math.min(4, rate / 20));
                data.put("islottery", chances == null || chances < 0 ? 0 : chances);
                data.put("video", video);
                return data;
            }
        });
        ApiServer.route("POST", "exercise/feedback", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                Question q = question(Integer.parseInt(req.required("qid")));
                int type = Integer.parseInt(req.required("type"));
                String content = req.required("content");
                if (q == null) {
                    throw new ApiException(NO_QUESTION, "题目不存在");
                }
                if (type < 1 || type > 5) {
                    throw new ApiException(FEEDBACK_RULE, "请选择问题类型");
                }
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("user_id", req.account.userId);
                f.put("qid", q.id);
                f.put("type", type);
                f.put("source", req.param("source"));
                f.put("content", content);
                f.put("time", store.now());
                feedbacks.add(f);
                return null;
            }
        });
        // A finished video's questions with their answers, for doing them again (no credits).
        ApiServer.route("GET", "exercise/question", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                Video v = videos.get(Integer.parseInt(req.required("vid")));
                if (v == null) {
                    throw new ApiException(NO_QUESTION, "本视频暂无习题");
                }
                List<Object> list = new ArrayList<>();
                for (Question q : ofVideo(v.vid)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("answer", q.answer);
                    m.put("description", q.description);
                    m.put("hard", q.hard);
                    m.put("options", options(q));
                    m.put("question", q.question);
                    list.add(m);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("title", v.title);
                data.put("questions", list);
                return data;
            }
        });
        ApiServer.route("GET", "video/lottery", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) {
                List<Object> list = new ArrayList<>();
                for (int i = lotteryLog.size() - 1; i >= 0; i--) {
                    list.add(lotteryLog.get(i));
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("groups", setting("lottery_groups"));
                data.put("lotlist", list);
                return data;
            }
        });
        // Draws a prize by weight with one of the user's chances for the video; credits prizes
        // are added to the account.
        ApiServer.route("GET", "video/lottery/result", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                String key = req.account.userId + "/" + req.required("vid");
                Integer chances = lotteryChances.get(key);
                if (chances == null || chances <= 0) {
                    throw new ApiException(NO_LOTTERY, "您的抽奖资格已用完");
                }
                lotteryChances.put(key, chances - 1 == 0 ? -1 : chances - 1);
                int sum = 0;
                for (JsonElement e : seed.getAsJsonArray("lottery_prizes")) {
                    sum += e.getAsJsonObject().get("weight").getAsInt();
                }
                int r = random.nextInt(sum);
                JsonObject prize = null;
                for (JsonElement e : seed.getAsJsonArray("lottery_prizes")) {
                    prize = e.getAsJsonObject();
                    r -= prize.get("weight").getAsInt();
                    if (r < 0) {
                        break;
                    }
                }
                String name = prize.get("name").getAsString();
                Matcher m = Pattern.compile("(\\d+)积分").matcher(name);
                if (m.matches()) {
                    req.account.credits += Integer.parseInt(m.group(1));
                }
                // The wheel of group 1 numbers its prizes 21-30, group 2 1-10, group 3 11-20.
                int id = prize.get("id").getAsInt() + (setting("lottery_groups") == 1 ? 20
                        : setting("lottery_groups") == 3 ? 10 : 0);
                Map<String, Object> log = new LinkedHashMap<>();
                log.put("avatar", "");
                log.put("nick", req.account.nick);
                log.put("lottery", name);
                log.put("id", id);
                lotteryLog.add(log);
                Map<String, Object> lots = new LinkedHashMap<>();
                lots.put("id", id);
                lots.put("name", name);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("lots", lots);
                return data;
            }
        });
    }

    // ------------------------------------------------------------ question bank

    /**
     * The questions a user has answered (in a subject, -1 for all), newest answer first, each as
     * {question, last answer, rights, wrongs}.
     */
    static List<Object[]> history(String userId, int subject) {
        List<Object[]> list = new ArrayList<>();
        for (int i = answers.size() - 1; i >= 0; i--) {
            Answer a = answers.get(i);
            if (!a.userId.equals(userId) || (subject != -1 && subjectOf(a.q) != subject)) {
                continue;
            }
            Object[] row = null;
            for (Object[] r : list) {
                if (r[0] == a.q) {
                    row = r;
                }
            }
            if (row == null) {
                row = new Object[]{a.q, a, 0, 0};
                list.add(row);
            } else if (a.at > ((Answer) row[1]).at) {
                row[1] = a;
            }
            row[a.right ? 2 : 3] = (Integer) row[a.right ? 2 : 3] + 1;
        }
        list.sort((x, y) -> Long.compare(((Answer) y[1]).at, ((Answer) x[1]).at));
        return list;
    }

    /**
     * Seconds in a time pattern such as "1 day", "3 day", "1 month" (a month is 30 days).
     */
    static long patternSeconds(String pattern) throws ApiException {
        Matcher m = Pattern.compile("(\\d+) (day|week|month)").matcher(pattern);
        if (!m.matches()) {
            throw new ApiException(Codes.BAD_PARAM, "时间范围有误");
        }
        int days = "day".equals(m.group(2)) ? 1 : "week".equals(m.group(2)) ? 7 : 30;
        return Long.parseLong(m.group(1)) * days * 86400;
    }

    private static void registerQuestionBank() {
        ApiServer.route("GET", "exercise/subjects", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) {
                List<Object> list = new ArrayList<>();
                for (JsonElement e : seed.getAsJsonArray("subjects")) {
                    JsonObject o = e.getAsJsonObject();
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", o.get("id").getAsInt());
                    m.put("subject", o.get("subject").getAsString());
                    m.put("img2x", o.get("img2x").getAsString());
                    m.put("counts", history(req.account.userId, o.get("id").getAsInt()).size());
                    list.add(m);
                }
                return list;
            }
        });
        // The scope filter: all answered questions of the subject, then each course with some.
        ApiServer.route("GET", "exercise/history/count", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                int subject = Integer.parseInt(req.required("subject"));
                List<Object[]> done = history(req.account.userId, subject);
                List<Object> list = new ArrayList<>();
                list.add(scope(-1, "全部", done.size()));
                for (Map.Entry<Integer, JsonObject> c : courses.entrySet()) {
                    int n = 0;
                    for (Object[] r : done) {
                        n += videos.get(((Question) r[0]).vid).cid == c.getKey() ? 1 : 0;
                    }
                    if (n > 0) {
                        list.add(scope(c.getKey(), c.getValue().get("title").getAsString(), n));
                    }
                }
                return list;
            }
        });
        ApiServer.route("GET", "exercise/history", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                int subject = Integer.parseInt(req.required("subject"));
                int istrue = Integer.parseInt(req.required("istrue"));
                int cid = Integer.parseInt(req.required("cid"));
                int page = Integer.parseInt(req.required("page"));
                int size = Integer.parseInt(req.required("page_size"));
                String pattern = req.param("time_pattern");
                long since = pattern == null || pattern.isEmpty() ? Long.MIN_VALUE : store.now() - patternSeconds(pattern);
                List<Object> found = new ArrayList<>();
                for (Object[] r : history(req.account.userId, subject)) {
                    Question q = (Question) r[0];
                    Answer last = (Answer) r[1];
                    Video v = videos.get(q.vid);
                    if ((cid != -1 && v.cid != cid) || (istrue != -1 && last.right != (istrue == 1)) || last.at < since) {
                        continue;
                    }
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("question", q.question);
                    m.put("options", options(q));
                    m.put("description", q.description);
                    m.put("answer", last.choice);
                    m.put("true_answer", q.answer);
                    m.put("rights", String.valueOf(r[2]));
                    m.put("wrongs", String.valueOf(r[3]));
                    m.put("time", date(last.at, "yyyy-MM-dd HH:mm"));
                    m.put("title", v.title);
                    m.put("vid", String.valueOf(v.vid));
                    m.put("cid", String.valueOf(v.cid));
                    found.add(m);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("count", found.size());
                data.put("questions", found.subList(Math.min(found.size(), (page - 1) * size),
                        Math.min(found.size(), page * size)));
                return data;
            }
        });
    }

    static Map<String, Object> scope(int id, String title, int count) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("title", title);
        m.put("count", String.valueOf(count));
        return m;
    }

    // ------------------------------------------------------------ daily practice and tasks

    static Map<Long, Integer> daily(String userId) {
        Map<Long, Integer> m = dailyDone.get(userId);
        if (m == null) {
            m = new LinkedHashMap<>();
            dailyDone.put(userId, m);
        }
        return m;
    }

    /**
     * The right answers of a user's questions of today's daily practice, for tests.
     */
    public static List<String> dailyAnswers(String userId) {
        List<String> list = new ArrayList<>();
        for (Question q : dailyQuestions(userId, ApiServer.store().today())) {
            list.add(q.answer);
        }
        return list;
    }

    static int dailyCredits(String userId) {
        int sum = 0;
        for (int c : daily(userId).values()) {
            sum += c;
        }
        return sum;
    }

    /**
     * Today's questions of a user: daily_count questions drawn with the day and the user as seed.
     */
    static List<Question> dailyQuestions(String userId, long day) {
        List<Question> pool = new ArrayList<>(questions);
        java.util.Collections.shuffle(pool, new Random(day * 31 + userId.hashCode()));
        return pool.subList(0, (int) Math.min(pool.size(), setting("daily_count")));
    }

    static boolean taskComplete(String rule, Store.Account a, Store store) {
        int answered = 0;
        int right = 0;
        boolean ai = false;
        for (Answer x : answers) {
            if (x.userId.equals(a.userId)) {
                answered += "video".equals(x.source) ? 1 : 0;
                right += "video".equals(x.source) && x.right ? 1 : 0;
                ai |= "ai".equals(x.source);
            }
        }
        switch (rule) {
            case "first_answer":
                return answered > 0;
            case "ai_practice":
                return ai;
            case "daily_login":
                return a.lastActiveDay == store.today();
            case "daily_practice":
                return daily(a.userId).containsKey(store.today());
            default:
                return right >= 10;
        }
    }

    static String claimKey(JsonObject task, String userId, Store store) {
        return userId + "/" + task.get("id").getAsInt() + (task.get("type").getAsInt() == 2 ? "/" + store.today() : "");
    }

    private static void registerDailyAndTasks() {
        ApiServer.route("GET", "exercise/daily", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) {
                int mine = dailyCredits(req.account.userId);
                int rank = 1;
                for (Store.Account a : store.accounts.values()) {
                    rank += dailyCredits(a.userId) > mine ? 1 : 0;
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("counts", String.valueOf(daily(req.account.userId).size()));
                data.put("credits", String.valueOf(mine));
                data.put("is_done", daily(req.account.userId).containsKey(store.today()) ? 1 : 0);
                data.put("rank", String.valueOf(rank));
                return data;
            }
        });
        ApiServer.route("GET", "exercise/daily/share", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) {
                List<Object> list = new ArrayList<>();
                for (Question q : dailyQuestions(req.account.userId, store.today())) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", q.id);
                    m.put("question", q.question);
                    m.put("options", options(q));
                    m.put("answer", q.answer);
                    m.put("description", q.description);
                    m.put("hard", q.hard);
                    m.put("isdo", false);
                    m.put("choice", "");
                    list.add(m);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("exercises", list);
                return data;
            }
        });
        // The hand-in of today's practice with the credits the app counted (10, 5 a right
        // answer, 50 more when all are right): once a day, within what the questions allow.
        ApiServer.route("GET", "exercise/daily/commit", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                int credits = Integer.parseInt(req.required("credits"));
                long n = setting("daily_count");
                if (daily(req.account.userId).containsKey(store.today())) {
                    throw new ApiException(ANSWERED, "今天的每日练习已经完成了");
                }
                if (credits < 10 || credits > 10 + 5 * n + 50 || (credits > 10 + 5 * n && credits != 10 + 5 * n + 50)) {
                    throw new ApiException(Codes.BAD_PARAM, "积分有误");
                }
                daily(req.account.userId).put(store.today(), credits);
                req.account.credits += credits;
                return null;
            }
        });
        // The video that teaches a question.
        ApiServer.route("GET", "ai/recommendVideo", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                Question q = question(Integer.parseInt(req.required("qid")));
                if (q == null) {
                    throw new ApiException(NO_QUESTION, "题目不存在");
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("vid", String.valueOf(q.vid));
                data.put("title", videos.get(q.vid).title);
                return data;
            }
        });
        ApiServer.route("GET", "task/list", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                int type = Integer.parseInt(req.required("type"));
                List<Object> list = new ArrayList<>();
                for (JsonElement e : seed.getAsJsonArray("tasks")) {
                    JsonObject t = e.getAsJsonObject();
                    if (t.get("type").getAsInt() != type) {
                        continue;
                    }
                    boolean complete = taskComplete(t.get("rule").getAsString(), req.account, store);
                    boolean claimed = claims.contains(claimKey(t, req.account.userId, store));
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", t.get("id").getAsString());
                    m.put("type", t.get("type").getAsString());
                    m.put("title", t.get("title").getAsString());
                    m.put("description", t.get("description").getAsString());
                    m.put("credits", t.get("credits").getAsString());
                    m.put("coins", "0");
                    m.put("complete", complete ? "1" : "0");
                    m.put("get_ids", complete && !claimed ? t.get("id").getAsString() : "0");
                    list.add(m);
                }
                return list;
            }
        });
        ApiServer.route("GET", "task/award", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                String id = req.required("id");
                for (JsonElement e : seed.getAsJsonArray("tasks")) {
                    JsonObject t = e.getAsJsonObject();
                    if (!t.get("id").getAsString().equals(id)) {
                        continue;
                    }
                    String key = claimKey(t, req.account.userId, store);
                    if (!taskComplete(t.get("rule").getAsString(), req.account, store) || claims.contains(key)) {
                        throw new ApiException(ANSWERED, "该任务奖励不可领取");
                    }
                    claims.add(key);
                    req.account.credits += t.get("credits").getAsInt();
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("credits", t.get("credits").getAsString());
                    data.put("coins", "0");
                    return data;
                }
                throw new ApiException(NO_QUESTION, "任务不存在");
            }
        });
    }

    // ------------------------------------------------------------ AI practice

    static JsonObject module(String id) {
        for (JsonElement e : seed.getAsJsonArray("modules")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject subject(int id) {
        for (JsonElement e : seed.getAsJsonArray("subjects")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static Map<String, Object> idName(String id, String name) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("name", name);
        return m;
    }

    /**
     * {subject: {id, name}, module: {id, name}} of a module.
     */
    static Map<String, Object> moduleOf(JsonObject module) {
        JsonObject subject = subject(module.get("subject").getAsInt());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("subject", idName(subject.get("id").getAsString(), subject.get("subject").getAsString()));
        m.put("module", idName(module.get("id").getAsString(), module.get("name").getAsString()));
        return m;
    }

    static int points(Question q) {
        return seed.getAsJsonObject("ai_points").get(q.hard).getAsInt();
    }

    static int score(Practice p) {
        int sum = 0;
        for (Answer a : p.answers.values()) {
            sum += a.right ? points(a.q) : 0;
        }
        return sum;
    }

    static Practice practice(ApiRequest req) throws ApiException {
        int id = Integer.parseInt(req.required("qs_id"));
        for (Practice p : practices) {
            if (p.id == id && p.userId.equals(req.account.userId)) {
                return p;
            }
        }
        throw new ApiException(NO_QUESTION, "练习不存在");
    }

    static Map<String, Object> practiceQuestion(Practice p, int index) {
        Question q = p.questions.get(index);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", q.id);
        m.put("question", q.question);
        m.put("options", options(q));
        m.put("answer", q.answer);
        m.put("description", q.description);
        m.put("difficult", q.hard);
        m.put("index", String.valueOf(index + 1));
        m.put("count", String.valueOf(p.questions.size()));
        m.put("isdo", false);
        m.put("choice", "");
        m.put("next", index + 1 < p.questions.size());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("qs_id", p.id);
        data.put("score", String.valueOf(score(p)));
        data.put("question", m);
        return data;
    }

    /**
     * Level 1-5 of a practice: the share of the possible points earned, in fifths.
     */
    static int level(Practice p) {
        int max = 0;
        for (Question q : p.questions) {
            max += points(q);
        }
        return Math.min(5, 1 + score(p) * 5 / Math.max(1, max));
    }

    private static void registerAi() {
        ApiServer.route("GET", "ai/isFirst", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) {
                boolean any = false;
                for (Practice p : practices) {
                    any |= p.userId.equals(req.account.userId) && !p.answers.isEmpty();
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("status", any ? 2 : 1);
                return data;
            }
        });
        ApiServer.route("GET", "ai/isChoose", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) {
                JsonObject m = chosenModule.get(req.account.userId);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("status", m == null ? 1 : 4);
                data.put("module", m == null ? null : moduleOf(m));
                return data;
            }
        });
        ApiServer.route("GET", "ai/subjectModule", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) {
                List<Object> subjects = new ArrayList<>();
                for (JsonElement e : seed.getAsJsonArray("subjects")) {
                    JsonObject s = e.getAsJsonObject();
                    List<Object> modules = new ArrayList<>();
                    for (JsonElement me : seed.getAsJsonArray("modules")) {
                        JsonObject m = me.getAsJsonObject();
                        if (m.get("subject").getAsInt() == s.get("id").getAsInt()) {
                            modules.add(idName(m.get("id").getAsString(), m.get("name").getAsString()));
                        }
                    }
                    if (!modules.isEmpty()) {
                        Map<String, Object> sm = idName(s.get("id").getAsString(), s.get("subject").getAsString());
                        sm.put("modules", modules);
                        subjects.add(sm);
                    }
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("subjects", subjects);
                return data;
            }
        });
        ApiServer.route("POST", "ai/subjectModule", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                JsonObject m = module(req.required("mid"));
                if (m == null) {
                    throw new ApiException(Codes.BAD_PARAM, "请选择模块");
                }
                chosenModule.put(req.account.userId, m);
                return null;
            }
        });
        // A new practice set: the questions of the module's subject, easiest first.
        ApiServer.route("GET", "ai/practices", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                JsonObject m = module(req.required("mid"));
                if (m == null) {
                    throw new ApiException(Codes.BAD_PARAM, "请选择模块");
                }
                Practice p = new Practice();
                p.id = practices.size() + 1;
                p.userId = req.account.userId;
                p.module = m;
                for (Question q : questions) {
                    if (subjectOf(q) == m.get("subject").getAsInt()) {
                        p.questions.add(q);
                    }
                }
                p.questions.sort((x, y) -> points(x) - points(y));
                if (p.questions.isEmpty()) {
                    throw new ApiException(NO_QUESTION, "本模块暂无题目");
                }
                practices.add(p);
                return practiceQuestion(p, 0);
            }
        });
        ApiServer.route("POST", "ai/answer", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                Practice p = practice(req);
                Question q = question(Integer.parseInt(req.required("qid")));
                if (q == null || !p.questions.contains(q)) {
                    throw new ApiException(NO_QUESTION, "题目不在本组练习中");
                }
                if (p.answers.containsKey(q)) {
                    throw new ApiException(ANSWERED, "这道题已经做过了");
                }
                p.answers.put(q, record(req.account.userId, q, req.required("choice"), 0, store.now(), "ai"));
                return null;
            }
        });
        ApiServer.route("GET", "ai/practices/next", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                Practice p = practice(req);
                Question q = question(Integer.parseInt(req.required("qid")));
                int i = p.questions.indexOf(q);
                if (i < 0 || i + 1 >= p.questions.size()) {
                    throw new ApiException(ALL_DONE, "本组题目已做完");
                }
                return practiceQuestion(p, i + 1);
            }
        });
        ApiServer.route("GET", "ai/result", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                Practice p = practice(req);
                int level = level(p);
                Map<String, Object> modNames = moduleOf(p.module);
                Map<String, Object> record = new LinkedHashMap<>();
                record.put("subject", ((Map<?, ?>) modNames.get("subject")).get("name"));
                record.put("module", ((Map<?, ?>) modNames.get("module")).get("name"));
                record.put("score", String.valueOf(score(p)));
                record.put("level", String.valueOf(level));
                List<Object> qSet = new ArrayList<>();
                for (String hard : new String[]{"容易", "较易", "中等", "较难", "困难"}) {
                    int got = 0;
                    for (Answer a : p.answers.values()) {
                        got += a.right && a.q.hard.equals(hard) ? points(a.q) : 0;
                    }
                    Map<String, Object> g = new LinkedHashMap<>();
                    g.put("get", String.valueOf(got));
                    qSet.add(g);
                }
                boolean earlier = false;
                for (Practice o : practices) {
                    earlier |= o.id < p.id && o.userId.equals(p.userId) && o.module == p.module && !o.answers.isEmpty();
                }
                Map<String, Object> assess = new LinkedHashMap<>();
                assess.put("author", "AI学习助手");
                assess.put("content", seed.getAsJsonArray("ai_comments").get(level - 1).getAsString());
                List<Object> suggest = new ArrayList<>();
                for (Map.Entry<Integer, JsonObject> c : courses.entrySet()) {
                    if (c.getValue().get("subject").getAsInt() == p.module.get("subject").getAsInt()) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("id", String.valueOf(c.getKey()));
                        m.put("title", c.getValue().get("title").getAsString());
                        m.put("pic_url", "");
                        suggest.add(m);
                    }
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("first", earlier ? 0 : 1);
                data.put("record", record);
                data.put("q_set", qSet);
                data.put("assess", assess);
                data.put("suggest", suggest);
                return data;
            }
        });
        // Per subject, each module's practised questions and the share answered right.
        ApiServer.route("GET", "ai/report", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) {
                List<Object> result = new ArrayList<>();
                int all = 0;
                int allRight = 0;
                for (JsonElement e : seed.getAsJsonArray("subjects")) {
                    JsonObject s = e.getAsJsonObject();
                    List<Object> mods = new ArrayList<>();
                    for (JsonElement me : seed.getAsJsonArray("modules")) {
                        JsonObject m = me.getAsJsonObject();
                        if (m.get("subject").getAsInt() != s.get("id").getAsInt()) {
                            continue;
                        }
                        int n = 0;
                        int right = 0;
                        for (Practice p : practices) {
                            if (p.userId.equals(req.account.userId) && p.module == m) {
                                for (Answer a : p.answers.values()) {
                                    n++;
                                    right += a.right ? 1 : 0;
                                }
                            }
                        }
                        if (n > 0) {
                            Map<String, Object> mm = new LinkedHashMap<>();
                            mm.put("name", m.get("name").getAsString());
                            mm.put("number", n);
                            mm.put("rate", percent(right, n) + "%");
                            mods.add(mm);
                            all += n;
                            allRight += right;
                        }
                    }
                    if (!mods.isEmpty()) {
                        Map<String, Object> sm = new LinkedHashMap<>();
                        sm.put("name", s.get("subject").getAsString());
                        sm.put("module", mods);
                        result.add(sm);
                    }
                }
                JsonObject chosen = chosenModule.get(req.account.userId);
                Map<String, Object> assess = new LinkedHashMap<>();
                assess.put("author", "AI学习助手");
                assess.put("content", seed.getAsJsonArray("ai_comments")
                        .get(Math.min(4, percent(allRight, all) / 20)).getAsString());
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("module", chosen == null ? null : moduleOf(chosen));
                data.put("assess", assess);
                data.put("result", result);
                return data;
            }
        });
    }

    // ------------------------------------------------------------ learning path

    /**
     * The first second counted by a time pattern of arrTimePattern: today, week, month or all.
     */
    static long since(String pattern, Store store) throws ApiException {
        switch (pattern) {
            case "today":
                return dayStart(store, 0);
            case "week":
                return store.now() - 7 * 86400;
            case "month":
                return store.now() - 30 * 86400;
            case "all":
                return Long.MIN_VALUE;
            default:
                throw new ApiException(Codes.BAD_PARAM, "时间范围有误");
        }
    }

    /**
     * Start of the day `back` days before today (seconds).
     */
    static long dayStart(Store store, int back) {
        return java.time.LocalDate.ofEpochDay(store.today() - back).atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
    }

    static List<CourseApi.Watch> watches(String userId) {
        List<CourseApi.Watch> list = CourseApi.history == null ? null : CourseApi.history.get(userId);
        return list == null ? new ArrayList<CourseApi.Watch>() : list;
    }

    static String format(double d) {
        return String.format(java.util.Locale.ENGLISH, "%.2f", d);
    }

    /**
     * Eight rows, oldest first: the seven days up to today follow a first row (the day before them).
     */
    static List<Object> chart(double[] perDay) {
        List<Object> chart = new ArrayList<>();
        for (int i = 7; i >= 0; i--) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("total", format(perDay[i]));
            chart.add(m);
        }
        return chart;
    }

    private static void registerLearningPath() {
        // The last study report: the subject of the user's latest answer, with that subject's count
        // of answers and right share; none before the first answer.
        ApiServer.route("GET", "study/subjects", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) {
                String userId = req.account.userId;
                Answer last = null;
                for (Answer a : answers) {
                    if (a.userId.equals(userId) && (last == null || a.at >= last.at)) {
                        last = a;
                    }
                }
                List<Object> study = new ArrayList<>();
                if (last != null) {
                    int subject = subjectOf(last.q);
                    int count = 0;
                    int right = 0;
                    for (Answer a : answers) {
                        if (a.userId.equals(userId) && subjectOf(a.q) == subject) {
                            count++;
                            right += a.right ? 1 : 0;
                        }
                    }
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("url", seed.get("report_url").getAsString() + "?s=" + subject + "&count=" + count
                            + "&rate=" + percent(right, count));
                    study.add(m);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("study", study);
                return data;
            }
        });
        // The watched videos in the time range, per course: looked/videos, minutes, share of time.
        ApiServer.route("GET", "video/learnInfo", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                long from = since(req.required("pattern"), store);
                Map<String, Object> modules = new LinkedHashMap<>();
                double allMinutes = 0;
                int complete = 0;
                Map<String, double[]> perCourse = new LinkedHashMap<>();
                for (CourseApi.Watch w : watches(req.account.userId)) {
                    JsonObject v = CourseApi.videos.get(w.vid);
                    if (w.endTime < from || v == null) {
                        continue;
                    }
                    double[] c = perCourse.computeIfAbsent(v.get("cid").getAsString(), k -> new double[2]);
                    c[0]++;
                    c[1] += w.position / 60.0;
                    allMinutes += w.position / 60.0;
                    complete += w.complete ? 1 : 0;
                }
                for (Map.Entry<String, double[]> e : perCourse.entrySet()) {
                    JsonObject course = CourseApi.courses.get(e.getKey());
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("name", course.get("title").getAsString());
                    m.put("looked", (int) e.getValue()[0]);
                    m.put("videos", course.getAsJsonArray("videos").size());
                    m.put("times", format(e.getValue()[1]));
                    m.put("percent", format(allMinutes == 0 ? 0 : e.getValue()[1] * 100 / allMinutes));
                    modules.put(e.getKey(), m);
                }
                int others = 0;
                int beaten = 0;
                for (Store.Account a : store.accounts.values()) {
                    if (!a.userId.equals(req.account.userId)) {
                        others++;
                        double t = 0;
                        for (CourseApi.Watch w : watches(a.userId)) {
                            t += w.endTime >= from ? w.position / 60.0 : 0;
                        }
                        beaten += t < allMinutes ? 1 : 0;
                    }
                }
                Map<String, Object> amount = new LinkedHashMap<>();
                amount.put("complete", complete);
                amount.put("total", String.valueOf(Math.round(allMinutes)));
                amount.put("beat", (double) percent(beaten, others));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("amount", amount);
                data.put("modules", modules);
                return data;
            }
        });
        ApiServer.route("GET", "video/watchTime", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) {
                double[] perDay = new double[8];
                for (CourseApi.Watch w : watches(req.account.userId)) {
                    for (int i = 0; i < 8; i++) {
                        if (w.endTime >= dayStart(store, i) && w.endTime < dayStart(store, i - 1)) {
                            perDay[i] += w.position / 60.0;
                        }
                    }
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("chart", chart(perDay));
                return data;
            }
        });
        // The answers in the time range, per subject: count, right share, minutes, share of count.
        ApiServer.route("GET", "exercise/moduleInfo", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                long from = since(req.required("pattern"), store);
                Map<Integer, int[]> perSubject = new LinkedHashMap<>();
                int count = 0;
                int right = 0;
                for (Answer a : answers) {
                    if (a.userId.equals(req.account.userId) && a.at >= from) {
                        int[] c = perSubject.computeIfAbsent(subjectOf(a.q), k -> new int[3]);
                        c[0]++;
                        c[1] += a.right ? 1 : 0;
                        c[2] += a.time;
                        count++;
                        right += a.right ? 1 : 0;
                    }
                }
                Map<String, Object> modules = new LinkedHashMap<>();
                for (Map.Entry<Integer, int[]> e : perSubject.entrySet()) {
                    int[] c = e.getValue();
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("name", subject(e.getKey()).get("subject").getAsString());
                    m.put("count", String.valueOf(c[0]));
                    m.put("right_percent", percent(c[1], c[0]) + "%");
                    m.put("timelen", c[2] / 60.0);
                    m.put("percent", format(c[0] * 100.0 / count));
                    modules.put(String.valueOf(e.getKey()), m);
                }
                int others = 0;
                int beaten = 0;
                for (Store.Account acc : store.accounts.values()) {
                    if (!acc.userId.equals(req.account.userId)) {
                        int n = 0;
                        for (Answer a : answers) {
                            n += a.userId.equals(acc.userId) && a.at >= from && a.right ? 1 : 0;
                        }
                        others++;
                        beaten += n < right ? 1 : 0;
                    }
                }
                Map<String, Object> amount = new LinkedHashMap<>();
                amount.put("count", count);
                amount.put("right", (float) right);
                amount.put("beat", (double) percent(beaten, others));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("amount", amount);
                data.put("modules", modules);
                return data;
            }
        });
        ApiServer.route("GET", "exercise/moduleDo", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) {
                double[] perDay = new double[8];
                for (Answer a : answers) {
                    for (int i = 0; i < 8 && a.userId.equals(req.account.userId); i++) {
                        if (a.at >= dayStart(store, i) && a.at < dayStart(store, i - 1)) {
                            perDay[i]++;
                        }
                    }
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("chart", chart(perDay));
                return data;
            }
        });
    }
}
