/*
 * Turns JSON response text from the learning app's server into lists of string-to-string maps that
 * screens can bind directly, with one static method per response shape. Each method parses the
 * whole string with org.json, walks a fixed path of nested objects and arrays, and copies chosen
 * fields into a fresh HashMap for each list row. Values that belong to the whole response, such as
 * totals, the user's own rank or the last-watched video, are copied into every row. In the
 * question-bank method, question texts pass through ParseGS before they are stored. The class
 * holds no fields, so calls share no state and can run in any order.
 */
package com.valrira.MiddleAllSubStudy.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every method follows one contract. A JSONException from parsing or from a get* lookup is printed
 * and turns into a null result. optString fills any absent key with an empty string, so callers
 * cannot tell a missing field from an empty one. Lookups done with opt* return null instead of
 * throwing, so an absent object or array on the path surfaces as a NullPointerException, which the
 * handlers do not catch.
 */
public class ParseJson {


    /**
     * 广告页json解析
     * @param jsString
     * @return 返回广告页数据的Map集合
     */
    public static List<Map<String, String>> parseAdsPagerToList(String jsString) {
        // The lunbo array holds plain values, not objects. Each element is appended to a fixed
        // host prefix, so lunbo ["a.png","b.png"] gives two maps, each with a single img_url key,
        // one ending in a.png and the other in b.png.
        List<Map<String, String>> data = new ArrayList<Map<String, String>>();
        try {
            //创建数据对象
            JSONObject allObject = new JSONObject(jsString);
            //创建数据数组
            JSONArray lunbo = allObject.getJSONArray("lunbo");
            // Index-based iteration keeps the array order, so list position i always holds lunbo
            // entry i.
            for (int i = 0; i < lunbo.length(); i++) {
                Map<String,String> map = new HashMap<>();
                // lunbo.get(i) returns the raw element, and concatenation turns it into text. A
                // numeric element 7 therefore gives a URL ending in 7.
                map.put("img_url","http://m.eduapp.example"+lunbo.get(i));
                data.add(map);
            }
            return data;
        } catch (JSONException e) {
            e.printStackTrace();
            // Returning null on a malformed response, instead of the empty list built above, lets
            // callers tell a parse failure apart from a response that simply had no entries.
            return null;
        }
    }


    /**
     * Builds one map per entry of data.questions for the question-bank screen. The count from data
     * is repeated in every row. Option texts A to D, the question stem and the description each
     * pass first through ParseGS.parseTextLeft and then through ParseGS.parseTextGS before being
     * stored. id, the answer fields, the tallies and the vid and cid references are copied
     * unchanged. An empty questions array gives an empty list.
     */
    public static List<Map<String,String>> parseQuestionBankToList(String jsString){
        List<Map<String,String>> list = new ArrayList<>();
        try {
            JSONObject all = new JSONObject(jsString);
            // data and questions are fetched with opt* calls, so both must exist. When either is
            // absent, the next call is made on null.
            JSONObject data = all.optJSONObject("data");
            JSONArray questions = data.optJSONArray("questions");
            for(int i = 0;i<questions.length();i++){
                JSONObject question = questions.optJSONObject(i);
                // Each question must carry options as an object, because the A to D lookups below
                // read from it without a null check.
                JSONObject options = question.optJSONObject("options");

                Map<String,String> map = new HashMap<>();
                // count sits on data rather than on each question, so it is the same value in
                // every row.
                map.put("count",data.optString("count"));
                // The two ParseGS calls run in a fixed order for every text. parseTextGS receives
                // only the output of parseTextLeft, never the raw option text.
                String a = ParseGS.parseTextLeft(options.optString("A"));
                String ga = ParseGS.parseTextGS(a);
                String b = ParseGS.parseTextLeft(options.optString("B"));
                String gb = ParseGS.parseTextGS(b);
                String c = ParseGS.parseTextLeft(options.optString("C"));
                String gc = ParseGS.parseTextGS(c);
                String d = ParseGS.parseTextLeft(options.optString("D"));
                String gd = ParseGS.parseTextGS(d);
                map.put("A",ga);
                map.put("B",gb);
                map.put("C",gc);
                map.put("D",gd);

                // id and title are stored verbatim. Only the stem, the options and the description
                // go through the ParseGS passes.
                map.put("id",question.optString("id"));
                map.put("title",question.optString("title"));
                String question1 = question.optString("question");
                String left = ParseGS.parseTextLeft(question1);
                String gs = ParseGS.parseTextGS(left);


                // The processed stem replaces the raw question text; the unprocessed form is not
                // kept anywhere in the row.
                map.put("question",gs);
                // answer and true_answer are stored side by side and are never compared here, so
                // any right-or-wrong decision is made by callers.
                map.put("answer", question.optString("answer"));
                map.put("true_answer",question.optString("true_answer"));
                String description = question.optString("description");
                String descleft = ParseGS.parseTextLeft(description);
                String descgs = ParseGS.parseTextGS(descleft);
                map.put("description",descgs);
                map.put("rights",question.optString("rights"));
                map.put("wrongs",question.optString("wrongs"));
                map.put("time",question.optString("time"));
                map.put("vid",question.optString("vid"));
                map.put("cid",question.optString("cid"));
                list.add(map);
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads a top-level data array, not an object, and keeps only the id, title and count of each
     * entry. For data [{"id":"3","title":"T"}], the single row holds id 3, title T and count as an
     * empty string.
     */
    public static List<Map<String,String>> parseQuestionScopeToList(String jsString){
        List<Map<String,String>> list = new ArrayList<>();
        try {
            JSONObject all = new JSONObject(jsString);
            // data must be an array here. If data is an object, optJSONArray returns null and the
            // loop fails on length().
            JSONArray data = all.optJSONArray("data");
            for(int i = 0;i<data.length();i++){
                JSONObject objData = data.optJSONObject(i);
                Map<String,String> map = new HashMap<>();
                map.put("id",objData.optString("id"));
                map.put("title",objData.optString("title"));
                map.put("count",objData.optString("count"));
                list.add(map);
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Flattens the cart into one list: first every entry of data.contents.chapters, then every
     * entry of data.contents.packages. The first package's index therefore equals the chapter
     * count; with 2 chapters and 1 package, rows 0 and 1 are chapters and row 2 is the package.
     * Both kinds share keys such as id, price and is_package. Only chapters carry qty,
     * total_videos and sname, and only packages carry expire_day and count.
     */
    public static List<Map<String,String>> parseShoppingCartToList(String jsString){
        List<Map<String,String>> list = new ArrayList<>();
        try {
            JSONObject all = new JSONObject(jsString);
            JSONObject data = all.optJSONObject("data");
            // contents is a nested object under data, and both must exist for either array to be
            // reached.
            JSONObject contents = data.optJSONObject("contents");
            JSONArray chapters = contents.optJSONArray("chapters");
            for(int i = 0;i<chapters.length();i++){
                JSONObject object = chapters.optJSONObject(i);
                Map<String,String> map = new HashMap<>();
                map.put("id",object.optString("id"));
                map.put("price",object.optString("price"));
                map.put("yprice",object.optString("yprice"));
                map.put("name",object.optString("name"));
                map.put("img",object.optString("img"));
                map.put("qty",object.optString("qty"));
                map.put("is_package",object.optString("is_package"));
                map.put("videos",object.optString("videos"));
                map.put("total_videos",object.optString("total_videos"));
                map.put("sname",object.optString("sname"));
                map.put("q_num",object.optString("q_num"));
                // status is never read from the response; every chapter row starts with the
                // literal text false.
                map.put("status","false");
                list.add(map);
            }
            // packages is read without a null check, so a cart response must contain both arrays
            // even when one of them is empty.
            JSONArray packages = contents.optJSONArray("packages");
            for(int i = 0;i<packages.length();i++){
                JSONObject object = packages.optJSONObject(i);
                Map<String,String> map = new HashMap<>();
                map.put("id",object.optString("id"));
                map.put("price",object.optString("price"));
                map.put("yprice",object.optString("yprice"));
                map.put("name",object.optString("name"));
                map.put("img",object.optString("img"));
                map.put("is_package",object.optString("is_package"));
                map.put("videos",object.optString("videos"));
                map.put("q_num",object.optString("q_num"));
                map.put("expire_day",object.optString("expire_day"));
                map.put("count",object.optString("count"));
                // Package rows get the same initial status text as chapter rows, so both kinds
                // start in the same state.
                map.put("status","false");
                list.add(map);
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }


    /*
        历史课程
     */
    public static List<Map<String,String>> parseCourseHistoryToList(String jsonString){
        // Produces one row per entry of data.chapters, copying the chapter's id, title, counts,
        // img, update_time and process as text. No field from data itself is added, so the rows
        // share no values.
        List<Map<String,String>> list = new ArrayList<>();
        try {
            JSONObject all = new JSONObject(jsonString);
            JSONObject data = all.optJSONObject("data");
            // Only the chapters array under data is read; any other arrays beside it are ignored.
            JSONArray chapters = data.optJSONArray("chapters");
            for(int i = 0;i<chapters.length();i++){
                JSONObject object = chapters.optJSONObject(i);
                Map<String,String> map = new HashMap<>();
                map.put("id",object.optString("id"));
                map.put("title",object.optString("title"));
                map.put("videos",object.optString("videos"));
                map.put("q_num",object.optString("q_num"));
                map.put("img",object.optString("img"));
                map.put("posts",object.optString("posts"));
                map.put("buyers",object.optString("buyers"));
                map.put("update_time",object.optString("update_time"));
                map.put("process",object.optString("process"));
                list.add(map);
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
    /*
        确认订单
     */
    public static List<Map<String,String>> parseConfirmOrderToList(String jsonString){
        // Builds rows from up to three arrays under data, in the order chapters, packages, videos.
        // Every row is stamped with the order's amount, coins and id. For an order with one
        // chapter, no packages and two videos, the list has three rows, all with the same
        // order_id.
        List<Map<String,String>> list = new ArrayList<>();
        try {
            JSONObject all = new JSONObject(jsonString);
            JSONObject data = all.optJSONObject("data");
            // order is looked up once and reused for every row, so it must be present or the first
            // row dereferences null.
            JSONObject order = data.optJSONObject("order");
            JSONArray chapters = data.optJSONArray("chapters");
            for(int i = 0;i<chapters.length();i++){
                JSONObject object = chapters.optJSONObject(i);
                Map<String,String> map = new HashMap<>();
                // The order's id is stored as order_id because id in the same map holds the item's
                // own id.
                map.put("amount",order.optString("amount"));
                map.put("coins",order.optString("coins"));
                map.put("order_id",order.optString("id"));
                map.put("id",object.optString("id"));
                // Only chapter rows carry sid, mid and total_videos; package rows carry expire_day
                // and count instead.
                map.put("sid",object.optString("sid"));
                map.put("mid",object.optString("mid"));
                map.put("price",object.optString("price"));
                map.put("yprice",object.optString("yprice"));
                map.put("name",object.optString("name"));
                map.put("img",object.optString("img"));
                map.put("description",object.optString("description"));
                map.put("is_package",object.optString("is_package"));
                map.put("videos",object.optString("videos"));
                map.put("total_videos",object.optString("total_videos"));
                map.put("q_num",object.optString("q_num"));
                map.put("validity",object.optString("validity"));
                list.add(map);
            }
            // packages has no null check, unlike videos below, so it must be present, even if
            // empty, for the call to complete.
            JSONArray packages = data.optJSONArray("packages");
            for(int i = 0;i<packages.length();i++){
                JSONObject object = packages.optJSONObject(i);
                Map<String,String> map = new HashMap<>();
                // Package rows repeat the same three order values as chapter rows, so any row of
                // the result can supply the order totals.
                map.put("amount",order.optString("amount"));
                map.put("coins",order.optString("coins"));
                map.put("order_id",order.optString("id"));
                map.put("id",object.optString("id"));
                map.put("price",object.optString("price"));
                map.put("yprice",object.optString("yprice"));
                map.put("name",object.optString("name"));
                map.put("img",object.optString("img"));
                map.put("description",object.optString("description"));
                map.put("is_package",object.optString("is_package"));
                map.put("videos",object.optString("videos"));
                map.put("q_num",object.optString("q_num"));
                map.put("expire_day",object.optString("expire_day"));
                map.put("count",object.optString("count"));
                map.put("validity",object.optString("validity"));
                list.add(map);
            }
            JSONArray videos = data.optJSONArray("videos");
            // videos is optional. When it is absent, the method returns the chapter and package
            // rows alone.
            if(videos!=null){
                for(int i = 0;i<videos.length();i++){
                    JSONObject object = videos.optJSONObject(i);
                    Map<String,String> map = new HashMap<>();
                    map.put("amount",order.optString("amount"));
                    map.put("coins",order.optString("coins"));
                    map.put("order_id",order.optString("id"));
                    map.put("id",object.optString("id"));
                    map.put("price",object.optString("price"));
                    map.put("yprice",object.optString("yprice"));
                    map.put("name",object.optString("name"));
                    map.put("img",object.optString("img"));
                    map.put("description",object.optString("description"));
                    map.put("is_package",object.optString("is_package"));
                    map.put("q_num",object.optString("q_num"));
                    map.put("expire_day",object.optString("expire_day"));
                    list.add(map);
                }
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /*
        任务列表
     */
    public static List<Map<String,String>> parseTaskToList(String jsString){
        // Reads a top-level data array and copies eight task fields per entry. Because get_ids is
        // read with optString, an array sent under that key is stored as its JSON text rather than
        // as separate values.
        List<Map<String,String>> list = new ArrayList<>();
        try {
            JSONObject all = new JSONObject(jsString);
            JSONArray data = all.optJSONArray("data");
            for(int i = 0;i<data.length();i++){
                JSONObject object = data.optJSONObject(i);
                Map<String,String> map = new HashMap<>();
                map.put("id",object.optString("id"));
                map.put("type",object.optString("type"));
                map.put("title",object.optString("title"));
                map.put("description",object.optString("description"));
                map.put("complete",object.optString("complete"));
                map.put("credits",object.optString("credits"));
                map.put("coins",object.optString("coins"));
                map.put("get_ids",object.optString("get_ids"));
                list.add(map);
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }

    /*
        总排名
     */
    public static List<Map<String,String>> parseRankToList(String jsonString){
        // Combines the user's own standing from data.my with one entry of data.ranks per row. The
        // my fields and data.new_visit are repeated unchanged in every row, while the ranked
        // entry's fields carry an r_ prefix. For three ranks, the list has three rows with
        // identical user_id and rank but different r_user_id and r_rank. An empty ranks array
        // yields an empty list, which also drops the user's own data.
        List<Map<String,String>> list = new ArrayList<>();
        try {
            JSONObject all = new JSONObject(jsonString);
            JSONObject data = all.optJSONObject("data");
            JSONObject my = data.optJSONObject("my");
            JSONArray ranks = data.optJSONArray("ranks");
            for(int i = 0;i<ranks.length();i++){
                JSONObject object = ranks.optJSONObject(i);
                Map<String,String> map = new HashMap<>();
                //我的排名信息
                map.put("new_visit",data.optString("new_visit"));
                map.put("credits",my.optString("credits"));
                map.put("user_id",my.optString("user_id"));
                map.put("nick",my.optString("nick"));
                map.put("avatar",my.optString("avatar"));
                map.put("rank",my.optString("rank"));
                map.put("increase_credit_week",my.optString("increase_credit_week"));
                map.put("increase_rank_week",my.optString("increase_rank_week"));
                map.put("increase_credit_month",my.optString("increase_credit_month"));
                map.put("increase_rank_month",my.optString("increase_rank_month"));
                map.put("level",my.optString("level"));
                map.put("right_percent",my.optString("right_percent"));
                //排名列表信息
                map.put("r_user_id",object.optString("user_id"));
                map.put("r_nick",object.optString("nick"));
                map.put("r_credits",object.optString("credits"));
                map.put("r_avatar",object.optString("avatar"));
                map.put("r_rank",object.optString("rank"));
                list.add(map);
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /*
        进步之星
     */
    public static List<Map<String,String>> parseProgressRankToList(String jsonString){
        // Follows the layout of parseRankToList, but each row holds only the user's user_id from
        // data.my, the four data.supper fields under an s_ prefix, and the ranked entry under r_
        // including its subject. my and supper are read without null checks inside the loop, so
        // both must be present objects.
        List<Map<String,String>> list = new ArrayList<>();
        try {
            JSONObject all = new JSONObject(jsonString);
            JSONObject data = all.optJSONObject("data");
            JSONObject my = data.optJSONObject("my");
            // supper is read once outside the loop, and its four fields are repeated unchanged in
            // every row.
            JSONObject supper = data.optJSONObject("supper");
            JSONArray ranks = data.optJSONArray("ranks");
            for(int i = 0;i<ranks.length();i++){
                JSONObject object = ranks.optJSONObject(i);
                Map<String,String> map = new HashMap<>();
                //我的排名信息
                map.put("user_id",my.optString("user_id"));
                //超越的人信息
                map.put("s_user_id",supper.optString("user_id"));
                map.put("s_nick",supper.optString("nick"));
                map.put("s_credits",supper.optString("credits"));
                map.put("s_avatar",supper.optString("avatar"));
                //排名列表信息
                map.put("r_user_id",object.optString("user_id"));
                map.put("r_nick",object.optString("nick"));
                map.put("r_credits",object.optString("credits"));
                map.put("r_avatar",object.optString("avatar"));
                map.put("r_subject",object.optString("subject"));
                list.add(map);
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }


    /*
        无敌之星
     */
    public static List<Map<String,String>> parseInvincibleRankToList(String jsonString){
        // Uses the same layout as parseRankToList with two differences: new_visit is not copied,
        // and the ranked entry contributes rights as r_rights instead of credits. These rows have
        // no r_credits key, so a reader asking for it gets null from the map.
        List<Map<String,String>> list = new ArrayList<>();
        try {
            JSONObject all = new JSONObject(jsonString);
            JSONObject data = all.optJSONObject("data");
            JSONObject my = data.optJSONObject("my");
            JSONArray ranks = data.optJSONArray("ranks");
            for(int i = 0;i<ranks.length();i++){
                JSONObject object = ranks.optJSONObject(i);
                Map<String,String> map = new HashMap<>();
                //我的排名信息
                map.put("credits",my.optString("credits"));
                map.put("user_id",my.optString("user_id"));
                map.put("nick",my.optString("nick"));
                map.put("avatar",my.optString("avatar"));
                map.put("rank",my.optString("rank"));
                map.put("increase_credit_week",my.optString("increase_credit_week"));
                map.put("increase_rank_week",my.optString("increase_rank_week"));
                map.put("increase_credit_month",my.optString("increase_credit_month"));
                map.put("increase_rank_month",my.optString("increase_rank_month"));
                map.put("level",my.optString("level"));
                map.put("right_percent",my.optString("right_percent"));
                //排名列表信息
                map.put("r_user_id",object.optString("user_id"));
                map.put("r_nick",object.optString("nick"));
                map.put("r_rights",object.optString("rights"));
                map.put("r_avatar",object.optString("avatar"));
                map.put("r_rank",object.optString("rank"));
                list.add(map);
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /*
    测验统计-柱形图
 */
    public static List<Map<String,String>> parseTestStaticticsColumnToList(String jsString){
        // Builds a single-row list for a column chart of data.wrong_distribution. That object is
        // keyed by subject number as text, and this method reads exactly seven keys: 1, 2, 3, 4,
        // 5, 7 and 9. Each subject object contributes five values, giving 35 map keys in all.
        List<Map<String,String>> list = new ArrayList<>();
        try {
            JSONObject all = new JSONObject(jsString);
            // Every step of this path uses getJSONObject, so a missing level or subject key
            // becomes a JSONException and a null result rather than a NullPointerException.
            JSONObject   data = all.getJSONObject("data");
            JSONObject wrong_distribution = data.getJSONObject("wrong_distribution");
            JSONObject   chinese = wrong_distribution.getJSONObject("1");
            JSONObject   math = wrong_distribution.getJSONObject("2");
            JSONObject   English = wrong_distribution.getJSONObject("3");
            JSONObject   Physics = wrong_distribution.getJSONObject("4");
            JSONObject   Chemistry = wrong_distribution.getJSONObject("5");
            JSONObject   Biology = wrong_distribution.getJSONObject("7");
            JSONObject   Primary_math_olympiad = wrong_distribution.getJSONObject("9");
            Map<String, String> map = new HashMap<>();
            // The prefix comes from the source field: so_easy fills the qs_ keys, easy the jd_
            // keys, normal the yb_ keys, hard the kn_ keys and crazy the fk_ keys. The suffix
            // comes from the object bound above, so the easy value of key 2 lands in jd_math.
            map.put("qs_chinese",chinese.optString("so_easy"));
            map.put("qs_math",math.optString("so_easy"));
            map.put("qs_english",English.optString("so_easy"));
            map.put("qs_physics",Physics.optString("so_easy"));
            map.put("qs_chemistry",Chemistry.optString("so_easy"));
            map.put("qs_biology",Biology.optString("so_easy"));
            map.put("qs_primary_math_olympiad",Primary_math_olympiad.optString("so_easy"));
            map.put("jd_chinese",chinese.optString("easy"));
            map.put("jd_math",math.optString("easy"));
            map.put("jd_english",English.optString("easy"));
            map.put("jd_physics",Physics.optString("easy"));
            map.put("jd_chemistry",Chemistry.optString("easy"));
            map.put("jd_biology",Biology.optString("easy"));
            map.put("jd_primary_math_olympiad",Primary_math_olympiad.optString("easy"));
            map.put("yb_chinese",chinese.optString("normal"));
            map.put("yb_math",math.optString("normal"));
            map.put("yb_english",English.optString("normal"));
            map.put("yb_physics",Physics.optString("normal"));
            map.put("yb_chemistry",Chemistry.optString("normal"));
            map.put("yb_biology",Biology.optString("normal"));
            map.put("yb_primary_math_olympiad",Primary_math_olympiad.optString("normal"));
            map.put("kn_chinese",chinese.optString("hard"));
            map.put("kn_math",math.optString("hard"));
            map.put("kn_english",English.optString("hard"));
            map.put("kn_physics",Physics.optString("hard"));
            map.put("kn_chemistry",Chemistry.optString("hard"));
            map.put("kn_biology",Biology.optString("hard"));
            map.put("kn_primary_math_olympiad",Primary_math_olympiad.optString("hard"));
            map.put("fk_chinese",chinese.optString("crazy"));
            map.put("fk_math",math.optString("crazy"));
            map.put("fk_english",English.optString("crazy"));
            map.put("fk_physics",Physics.optString("crazy"));
            map.put("fk_chemistry",Chemistry.optString("crazy"));
            map.put("fk_biology",Biology.optString("crazy"));
            map.put("fk_primary_math_olympiad",Primary_math_olympiad.optString("crazy"));
            // When parsing succeeds, the list always has exactly one element, so callers read
            // index 0.
            list.add(map);
                return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


    /*
        测验统计-饼状图
     */
    public static List<Map<String,String>> parseTestStaticticsPieToList(String jsString){
        // Produces one map for a pie chart. data.amount supplies the overall count, beat, right
        // and wrong. Each subject object under keys 1, 2, 3, 4, 5, 7 and 9 adds seven fields under
        // a subject-name prefix, for 4 plus 49 keys in total.
        List<Map<String,String>> list = new ArrayList<>();
        try {
            JSONObject all = new JSONObject(jsString);
            JSONObject data = all.getJSONObject("data");
            // amount and subjects use opt lookups, so only a missing data object reaches the
            // JSONException path. A missing subject instead causes a NullPointerException when its
            // fields are read.
            JSONObject amount = data.optJSONObject("amount");
            JSONObject subjects = data.optJSONObject("subjects");
            JSONObject chinese = subjects.optJSONObject("1");
            JSONObject math = subjects.optJSONObject("2");
            JSONObject english = subjects.optJSONObject("3");
            JSONObject physics = subjects.optJSONObject("4");
            JSONObject chemistry = subjects.optJSONObject("5");
            JSONObject biology = subjects.optJSONObject("7");
            JSONObject primary_math_olympiad = subjects.optJSONObject("9");
            Map<String,String> map = new HashMap<>();
            map.put("count",amount.optString("count"));
            map.put("beat",amount.optString("beat"));
            map.put("right",amount.optString("right"));
            map.put("wrong",amount.optString("wrong"));
            map.put("chinese_id",chinese.optString("id"));
            map.put("chinese_subject",chinese.optString("subject"));
            map.put("chinese_count",chinese.optString("count"));
            map.put("chinese_right",chinese.optString("right"));
            map.put("chinese_wrong",chinese.optString("wrong"));
            map.put("chinese_right_percent",chinese.optString("right_percent"));
            map.put("chinese_percent",chinese.optString("percent"));
            map.put("math_id",math.optString("id"));
            map.put("math_subject",math.optString("subject"));
            map.put("math_count",math.optString("count"));
            map.put("math_right",math.optString("right"));
            map.put("math_wrong",math.optString("wrong"));
            map.put("math_right_percent",math.optString("right_percent"));
            map.put("math_percent",math.optString("percent"));
            map.put("english_id",english.optString("id"));
            map.put("english_subject",english.optString("subject"));
            map.put("english_count",english.optString("count"));
            map.put("english_right",english.optString("right"));
            map.put("english_wrong",english.optString("wrong"));
            map.put("english_right_percent",english.optString("right_percent"));
            map.put("english_percent",english.optString("percent"));
            map.put("physics_id",physics.optString("id"));
            map.put("physics_subject",physics.optString("subject"));
            map.put("physics_count",physics.optString("count"));
            map.put("physics_right",physics.optString("right"));
            map.put("physics_wrong",physics.optString("wrong"));
            map.put("physics_right_percent",physics.optString("right_percent"));
            map.put("physics_percent",physics.optString("percent"));
            map.put("chemistry_id",chemistry.optString("id"));
            map.put("chemistry_subject",chemistry.optString("subject"));
            map.put("chemistry_count",chemistry.optString("count"));
            map.put("chemistry_right",chemistry.optString("right"));
            map.put("chemistry_wrong",chemistry.optString("wrong"));
            map.put("chemistry_right_percent",chemistry.optString("right_percent"));
            map.put("chemistry_percent",chemistry.optString("percent"));
            map.put("biology_id",biology.optString("id"));
            map.put("biology_subject",biology.optString("subject"));
            map.put("biology_count",biology.optString("count"));
            map.put("biology_right",biology.optString("right"));
            map.put("biology_wrong",biology.optString("wrong"));
            map.put("biology_right_percent",biology.optString("right_percent"));
            map.put("biology_percent",biology.optString("percent"));
            map.put("primary_math_olympiad_id",primary_math_olympiad.optString("id"));
            map.put("primary_math_olympiad_subject",primary_math_olympiad.optString("subject"));
            map.put("primary_math_olympiad_count",primary_math_olympiad.optString("count"));
            map.put("primary_math_olympiad_right",primary_math_olympiad.optString("right"));
            map.put("primary_math_olympiad_wrong",primary_math_olympiad.optString("wrong"));
            map.put("primary_math_olympiad_right_percent",primary_math_olympiad.optString("right_percent"));
            map.put("primary_math_olympiad_percent",primary_math_olympiad.optString("percent"));
            list.add(map);
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


    /*
        课程-视频课统计
     */
    public static List<Map<String,String>> parseVideoPieToList(String jsString){
        // Uses the same single-map shape as the test pie. Here data.amount supplies total,
        // complete, un and beat. Each subject under keys 1, 2, 3, 4, 5, 7 and 9 adds id, subject,
        // buy, videos, looked, times and percent, for 4 plus 49 keys.
        List<Map<String,String>> list = new ArrayList<>();
        try {
            JSONObject all = new JSONObject(jsString);
            JSONObject data = all.getJSONObject("data");
            JSONObject amount = data.optJSONObject("amount");
            JSONObject subjects = data.optJSONObject("subjects");
            JSONObject chinese = subjects.optJSONObject("1");
            JSONObject math = subjects.optJSONObject("2");
            JSONObject english = subjects.optJSONObject("3");
            JSONObject physics = subjects.optJSONObject("4");
            JSONObject chemistry = subjects.optJSONObject("5");
            JSONObject biology = subjects.optJSONObject("7");
            JSONObject primary_math_olympiad = subjects.optJSONObject("9");
            Map<String,String> map = new HashMap<>();
            // The overall figures go under unprefixed keys while per-subject figures carry a
            // subject-name prefix, so the two groups never share a key.
            map.put("total",amount.optString("total"));
            map.put("complete",amount.optString("complete"));
            map.put("un",amount.optString("un"));
            map.put("beat",amount.optString("beat"));
            map.put("chinese_id",chinese.optString("id"));
            map.put("chinese_subject",chinese.optString("subject"));
            map.put("chinese_buy",chinese.optString("buy"));
            map.put("chinese_videos",chinese.optString("videos"));
            map.put("chinese_looked",chinese.optString("looked"));
            map.put("chinese_times",chinese.optString("times"));
            map.put("chinese_percent",chinese.optString("percent"));
            map.put("math_id",math.optString("id"));
            map.put("math_subject",math.optString("subject"));
            map.put("math_buy",math.optString("buy"));
            map.put("math_videos",math.optString("videos"));
            map.put("math_looked",math.optString("looked"));
            map.put("math_times",math.optString("times"));
            map.put("math_percent",math.optString("percent"));
            map.put("english_id",english.optString("id"));
            map.put("english_subject",english.optString("subject"));
            map.put("english_buy",english.optString("buy"));
            map.put("english_videos",english.optString("videos"));
            map.put("english_looked",english.optString("looked"));
            map.put("english_times",english.optString("times"));
            map.put("english_percent",english.optString("percent"));
            map.put("physics_id",physics.optString("id"));
            map.put("physics_subject",physics.optString("subject"));
            map.put("physics_buy",physics.optString("buy"));
            map.put("physics_videos",physics.optString("videos"));
            map.put("physics_looked",physics.optString("looked"));
            map.put("physics_times",physics.optString("times"));
            map.put("physics_percent",physics.optString("percent"));
            map.put("chemistry_id",chemistry.optString("id"));
            map.put("chemistry_subject",chemistry.optString("subject"));
            map.put("chemistry_buy",chemistry.optString("buy"));
            map.put("chemistry_videos",chemistry.optString("videos"));
            map.put("chemistry_looked",chemistry.optString("looked"));
            map.put("chemistry_times",chemistry.optString("times"));
            map.put("chemistry_percent",chemistry.optString("percent"));
            map.put("biology_id",biology.optString("id"));
            map.put("biology_subject",biology.optString("subject"));
            map.put("biology_buy",biology.optString("buy"));
            map.put("biology_videos",biology.optString("videos"));
            map.put("biology_looked",biology.optString("looked"));
            map.put("biology_times",biology.optString("times"));
            map.put("biology_percent",biology.optString("percent"));
            map.put("primary_math_olympiad_id",primary_math_olympiad.optString("id"));
            map.put("primary_math_olympiad_subject",primary_math_olympiad.optString("subject"));
            map.put("primary_math_olympiad_buy",primary_math_olympiad.optString("buy"));
            map.put("primary_math_olympiad_videos",primary_math_olympiad.optString("videos"));
            map.put("primary_math_olympiad_looked",primary_math_olympiad.optString("looked"));
            map.put("primary_math_olympiad_times",primary_math_olympiad.optString("times"));
            map.put("primary_math_olympiad_percent",primary_math_olympiad.optString("percent"));
            list.add(map);
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }




    //sid:科目id
    public static List<Map<String,String>> parseMyCourseToList(String jsString,int sid){
        // Selects one subject by number: sid becomes text and is used as a key in data.subject, so
        // sid 2 reads data.subject["2"]. Each entry of that subject's course array becomes a row.
        // The subject's totals are repeated with an s prefix and the course's own values carry a c
        // prefix, as in sname and ctitle. A sid that is not a key leaves mySubject null, and the
        // following lookup fails.
        List<Map<String,String>> list = new ArrayList<>();
        try {
            JSONObject all = new JSONObject(jsString);
            JSONObject data = all.optJSONObject("data");
            JSONObject subject = data.optJSONObject("subject");
            // sid + "" converts the int to its decimal text, which is the form the response uses
            // to key its subjects.
            JSONObject mySubject = subject.optJSONObject(sid+"");
            // The loop runs over the subject's course array, so a subject with no courses yields
            // an empty list and its totals are not returned.
            JSONArray courseAry = mySubject.optJSONArray("course");
            for(int i = 0;i<courseAry.length();i++){
                Map<String,String> map = new HashMap<>();
                JSONObject course = courseAry.optJSONObject(i);
                map.put("sname",mySubject.optString("name"));
                map.put("sid",mySubject.optString("sid"));
                map.put("scomplete_course",mySubject.optString("complete_course"));
                map.put("scourse_count",mySubject.optString("course_count"));
                map.put("svideo_timelen",mySubject.optString("video_timelen"));

                map.put("sexercise_timelen",mySubject.optString("exercise_timelen"));
                map.put("sq_rights",mySubject.optString("q_rights"));
                map.put("sq_wrongs",mySubject.optString("q_wrongs"));
                map.put("scomplete_questions",mySubject.optString("complete_questions"));
                map.put("stotal_questions",mySubject.optString("total_questions"));

                map.put("scredits",mySubject.optString("credits"));
                map.put("svideos",mySubject.optString("videos"));

                map.put("scomplete_videos",mySubject.optString("complete_videos"));
                map.put("stotal_videos",mySubject.optString("total_videos"));
                map.put("shave_versions",mySubject.optString("have_versions"));

                // Course fields take a c prefix so they do not overwrite the subject's same-named
                // totals; cq_rights sits next to sq_rights, for example.
                map.put("cid",course.optString("cid"));
                map.put("cimg",course.optString("img"));
                map.put("ctitle",course.optString("title"));
                map.put("cq_rights",course.optString("q_rights"));
                map.put("cq_wrongs",course.optString("q_wrongs"));
                map.put("ccomplete_questions",course.optString("complete_questions"));
                map.put("ctotal_questions",course.optString("total_questions"));

                map.put("ccredits",course.optString("credits"));

                map.put("cvideos",course.optString("videos"));
                map.put("ccomplete_videos",course.optString("complete_videos"));
                map.put("ctotal_videos",course.optString("total_videos"));
                map.put("cexpire_date",course.optString("expire_date"));
                list.add(map);
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 课程中心/课程选择的Json解析
     * @param jsString json字符串
     * @return  返回一个由Map键值对组成的List集合
     */
    // sid:科目id
    public static List<Map<String,String>> parseCourseCenterToList(String jsString,int sid){
        // Uses the same sid-to-key lookup as parseMyCourseToList, but for the course catalogue.
        // Each row repeats the subject's name and have_versions, then adds the course's id,
        // prices, counts and the have_buy and in_cart flags without prefixes. The sid stored in
        // each row comes from the course object, not from the method argument.
        List<Map<String,String>> list = new ArrayList<>();
        try {
            JSONObject all = new JSONObject(jsString);
            JSONObject data = all.optJSONObject("data");
            JSONObject subject = data.optJSONObject("subject");
            JSONObject mySubject = subject.optJSONObject(sid+"");
            // An empty course array yields an empty list, which also drops the subject's name and
            // have_versions.
            JSONArray courseAry = mySubject.optJSONArray("course");
            for(int i = 0;i<courseAry.length();i++){
                Map<String,String> map = new HashMap<>();
                JSONObject course = courseAry.optJSONObject(i);
                map.put("name",mySubject.optString("name"));
                map.put("have_versions",mySubject.optString("have_versions"));
                map.put("cid",course.optString("cid"));
                map.put("sid",course.optString("sid"));
                map.put("pic_url",course.optString("pic_url"));
                map.put("title",course.optString("title"));
                map.put("price",course.optString("price"));
                map.put("yprice",course.optString("yprice"));
                map.put("videos",course.optString("videos"));
                map.put("total_videos",course.optString("total_videos"));
                map.put("like",course.optString("like"));
                map.put("posts",course.optString("posts"));
                map.put("buyers",course.optString("buyers"));
                map.put("q_num",course.optString("q_num"));
                map.put("have_buy",course.optString("have_buy"));
                map.put("in_cart",course.optString("in_cart"));
                list.add(map);
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }



    /**
     * Lists only the names of the chosen subject's versions, one row per version under the key
     * vername. A row's index is the same index that parseCourseGradeToList takes for that version
     * on the same response.
     */
    public static List<Map<String,String>> parseCourseVersionsToList(String jsString,int sid){
        List<Map<String,String>> list = new ArrayList<>();
        try {
            JSONObject all = new JSONObject(jsString);
            JSONObject data = all.optJSONObject("data");
            JSONObject subject = data.optJSONObject("subject");
            JSONObject mySubject = subject.optJSONObject(sid+"");
            JSONArray versions = mySubject.optJSONArray("versions");
            for(int i = 0;i<versions.length();i++){
                JSONObject version = versions.optJSONObject(i);
                Map<String,String> map = new HashMap<>();
                map.put("vername",version.optString("name"));
                list.add(map);
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    //sid:科目id
    //index:版本索引值
    public static List<Map<String,String>> parseCourseGradeToList(String jsString,int sid,int index){
        // Picks the version at position index in the subject's versions array and lists its
        // grades, repeating the version name in every row. With versions [v0, v1] and index 1, the
        // grades of v1 are returned. An index outside the array makes optJSONObject return null,
        // and the grades lookup then fails.
        List<Map<String,String>> list = new ArrayList<>();
        try {
            JSONObject all = new JSONObject(jsString);
            JSONObject data = all.optJSONObject("data");
            JSONObject subject = data.optJSONObject("subject");
            JSONObject mySubject = subject.optJSONObject(sid+"");
            JSONArray versions = mySubject.optJSONArray("versions");
            JSONObject version = versions.optJSONObject(index);
            JSONArray grades = version.optJSONArray("grades");
            for(int i = 0;i<grades.length();i++){
                JSONObject grade = grades.optJSONObject(i);
                Map<String,String> map = new HashMap<>();
                // This is the same vername that parseCourseVersionsToList reports at this index.
                map.put("vername",version.optString("name"));
                map.put("graid",grade.optString("id"));
                map.put("graname",grade.optString("name"));
                list.add(map);
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Lists the modules of the subject chosen by sid as modid and modname rows, in response order.
     */
    public static List<Map<String,String>> parseCourseModulesToList(String jsString,int sid){
        List<Map<String,String>> list = new ArrayList<>();
        try {
            JSONObject all = new JSONObject(jsString);
            JSONObject data = all.optJSONObject("data");
            JSONObject subject = data.optJSONObject("subject");
            JSONObject mySubject = subject.optJSONObject(sid+"");
            JSONArray modules = mySubject.optJSONArray("modules");
            for(int i = 0;i<modules.length();i++){
                JSONObject module = modules.optJSONObject(i);
                Map<String,String> map = new HashMap<>();
                map.put("modid",module.optString("id"));
                map.put("modname",module.optString("name"));
                list.add(map);
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 首页_免费课程解析
     * @param jsString
     * @return 返回免费课程数据的Map集合
     */
    public static List<Map<String, String>> parseIndexFreeToList(String jsString) {
        // Builds rows for the free-course block of the home response. Every row repeats
        // data.have_class and the five last-watched fields from data.last, then adds the free
        // course's own fields. If free is empty, the list is empty and those shared values are not
        // returned at all.
        List<Map<String, String>> list = new ArrayList<>();
        try {
            JSONObject all = new JSONObject(jsString);
            JSONObject data = all.optJSONObject("data");
            // last is read without a null check inside the loop, so it must be present whenever
            // free has entries.
            JSONObject last = data.optJSONObject("last");
            JSONArray free = data.optJSONArray("free");
            for (int i = 0; i < free.length(); i++) {
                JSONObject object = free.optJSONObject(i);
                Map<String, String> hashMap = new HashMap<String, String>();
                // have_class is read from data itself, not from the course, and is the same on
                // every row.
                hashMap.put("have_class",data.optString("have_class"));

                hashMap.put("have",last.optString("have"));
                hashMap.put("video_title",last.optString("video_title"));
                hashMap.put("position",last.optString("position"));
                hashMap.put("chapter_id",last.optString("chapter_id"));
                hashMap.put("video_id",last.optString("video_id"));

                hashMap.put("id", object.optString("id"));
                hashMap.put("pl_id", object.optString("pl_id"));
                hashMap.put("img", object.optString("img"));
                hashMap.put("title", object.optString("title"));
                hashMap.put("favourable", object.optString("favourable"));
                hashMap.put("islearning", object.optString("islearning"));
                list.add(hashMap);
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /*
    *  作业消息的json解析
    * */
    public static List<Map<String,String>>parseHomeWorkMessageToList(String jsString){
        // Produces one row per entry of data.messages. Each row repeats data.count, so the total
        // can be read from any row, followed by the message's id, type, the two participant ids,
        // content, status and both timestamps as sent.
        List<Map<String,String>> list = new ArrayList<>();
        try {
            JSONObject all = new JSONObject(jsString);
            JSONObject data = all.optJSONObject("data");
            JSONArray messages = data.optJSONArray("messages");
            for(int i = 0;i<messages.length();i++){
                JSONObject messagesjson = messages.optJSONObject(i);
                Map<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("count",data.optString("count"));
                hashMap.put("id", messagesjson.optString("id"));
                hashMap.put("type", messagesjson.optString("type"));
                hashMap.put("student_id", messagesjson.optString("student_id"));
                hashMap.put("teacher_id", messagesjson.optString("teacher_id"));
                hashMap.put("content", messagesjson.optString("content"));
                hashMap.put("create_time", messagesjson.optString("create_time"));
                hashMap.put("status",messagesjson.optString("status"));
                hashMap.put("update_time",messagesjson.optString("update_time"));
                list.add(hashMap);
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }


    /*
    * 老师问-消息列表
    * */
    public static List<Map<String,String>>parseTeacherMessageToList(String jsString){
        // Follows the homework message list, but also repeats data.student_avatar and copies the
        // teacher-side fields of each message. The message's own count is stored as r_count,
        // because count in the same map already holds data.count.
        List<Map<String,String>> list = new ArrayList<>();
        try {
            JSONObject all = new JSONObject(jsString);
            JSONObject data = all.optJSONObject("data");
            JSONArray messages = data.optJSONArray("messages");
            for(int i = 0;i<messages.length();i++){
                JSONObject messagesjson = messages.optJSONObject(i);
                Map<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("count",data.optString("count"));
                hashMap.put("student_avatar",data.optString("student_avatar"));

                hashMap.put("id", messagesjson.optString("id"));
                hashMap.put("type", messagesjson.optString("type"));
                hashMap.put("student_id", messagesjson.optString("student_id"));
                hashMap.put("teacher_id", messagesjson.optString("teacher_id"));
                hashMap.put("content", messagesjson.optString("content"));
                hashMap.put("create_time", messagesjson.optString("create_time"));
                hashMap.put("status",messagesjson.optString("status"));
                hashMap.put("update_time",messagesjson.optString("update_time"));
                hashMap.put("student_nick",messagesjson.optString("student_nick"));
                hashMap.put("teacher_name",messagesjson.optString("teacher_name"));
                hashMap.put("teacer_avatar",messagesjson.optString("teacer_avatar"));
                hashMap.put("r_count",messagesjson.optString("count"));

                list.add(hashMap);
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }
    /*
       老师问-单条消息的回复列表
    * */
    public static List<Map<String,String>>parseTeacherMessage2ToList(String jsString, int position){
        // Expands one message, chosen by position in data.messages, into one row per entry of its
        // reply_text array. Every row repeats the message's header fields under the same keys that
        // parseTeacherMessageToList produces. Each row then adds the reply's type, content and
        // create_time under r_ keys. For position 0 with two replies, the list has two rows with
        // identical id and content but different r_content.
        List<Map<String,String>> list = new ArrayList<>();
        try {
            JSONObject all = new JSONObject(jsString);
            JSONObject data = all.optJSONObject("data");
            JSONArray messages = data.optJSONArray("messages");
            // position indexes the same messages array that parseTeacherMessageToList walks. An
            // out-of-range value yields null, and the reply_text lookup then fails.
            JSONObject message = messages.optJSONObject(position);
            JSONArray reply_text = message.optJSONArray("reply_text");
            for(int i = 0;i<reply_text.length();i++){
                JSONObject teacherMessagejsons = reply_text.optJSONObject(i);
                Map<String, String> hashMap = new HashMap<String, String>();
                // count and student_avatar come from data, so they are the same on every reply
                // row.
                hashMap.put("count",data.optString("count"));
                hashMap.put("student_avatar",data.optString("student_avatar"));

                hashMap.put("id", message.optString("id"));
                hashMap.put("type", message.optString("type"));
                hashMap.put("student_id", message.optString("student_id"));
                hashMap.put("teacher_id", message.optString("teacher_id"));
                hashMap.put("content", message.optString("content"));
                hashMap.put("create_time", message.optString("create_time"));
                hashMap.put("status",message.optString("status"));
                hashMap.put("update_time",message.optString("update_time"));
                hashMap.put("student_nick",message.optString("student_nick"));
                hashMap.put("teacher_name",message.optString("teacher_name"));
                hashMap.put("teacer_avatar",message.optString("teacer_avatar"));
                hashMap.put("r_count",message.optString("count"));

                // Reply fields carry an r_ prefix so they sit next to the parent message's type,
                // content and create_time without overwriting them.
                hashMap.put("r_type", teacherMessagejsons.optString("type"));
                hashMap.put("r_content", teacherMessagejsons.optString("content"));
                hashMap.put("r_create_time",teacherMessagejsons.optString("create_time"));
                list.add(hashMap);
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }
    /**
     * 首页_今日特卖解析
     * @param jsString
     * @return 返回特卖课程的数据
     */
    public static List<Map<String, String>> parseIndexSaleToList(String jsString) {
        // Builds rows for the temai array of the home response. Each row starts with the five
        // last-watched fields from data.last, then adds the course's id, sid, pic_url, both prices
        // and its counts.
        List<Map<String, String>> list = new ArrayList<>();
        try {
            JSONObject all = new JSONObject(jsString);
            JSONObject data = all.optJSONObject("data");
            JSONObject last = data.optJSONObject("last");
            JSONArray temai = data.optJSONArray("temai");
            for (int i = 0; i < temai.length(); i++) {
                JSONObject object = temai.optJSONObject(i);
                Map<String, String> hashMap = new HashMap<String, String>();

                // The same five last-watched values are written to every row, so any row can
                // supply them.
                hashMap.put("have",last.optString("have"));
                hashMap.put("video_title",last.optString("video_title"));
                hashMap.put("position",last.optString("position"));
                hashMap.put("chapter_id",last.optString("chapter_id"));
                hashMap.put("video_id",last.optString("video_id"));

                hashMap.put("id", object.optString("id"));
                hashMap.put("sid", object.optString("sid"));
                hashMap.put("pic_url", object.optString("pic_url"));
                hashMap.put("title", object.optString("title"));
                hashMap.put("price", object.optString("price"));
                hashMap.put("yprice", object.optString("yprice"));
                hashMap.put("videos",object.optString("videos"));
                hashMap.put("total_videos", object.optString("total_videos"));
                hashMap.put("posts", object.optString("posts"));
                hashMap.put("buyers",object.optString("buyers"));
                hashMap.put("q_num",object.optString("q_num"));
                list.add(hashMap);
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 首页_热销课程解析
     * @param jsString
     * @return 返回热销课程的数据
     */
    public static List<Map<String, String>> parseIndexHotToList(String jsString) {
        // Uses the same row layout as parseIndexSaleToList but draws from the hots array, so both
        // methods produce maps with identical keys.
        List<Map<String, String>> list = new ArrayList<>();
        try {
            JSONObject all = new JSONObject(jsString);
            JSONObject data = all.optJSONObject("data");
            JSONObject last = data.optJSONObject("last");
            JSONArray hots = data.optJSONArray("hots");
            for (int i = 0; i < hots.length(); i++) {
                JSONObject object = hots.optJSONObject(i);
                Map<String, String> hashMap = new HashMap<String, String>();

                hashMap.put("have",last.optString("have"));
                hashMap.put("video_title",last.optString("video_title"));
                hashMap.put("position",last.optString("position"));
                hashMap.put("chapter_id",last.optString("chapter_id"));
                hashMap.put("video_id",last.optString("video_id"));

                hashMap.put("id", object.optString("id"));
                hashMap.put("sid", object.optString("sid"));
                hashMap.put("pic_url", object.optString("pic_url"));
                hashMap.put("title", object.optString("title"));
                hashMap.put("price", object.optString("price"));
                hashMap.put("yprice", object.optString("yprice"));
                hashMap.put("videos", object.optString("videos"));
                hashMap.put("total_videos", object.optString("total_videos"));
                hashMap.put("posts", object.optString("posts"));
                hashMap.put("buyers", object.optString("buyers"));
                hashMap.put("q_num",object.optString("q_num"));
                list.add(hashMap);
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 首页_广告解析
     * @param jsString
     * @return 返回广告的数据
     */
    public static List<Map<String, String>> parseIndexAdToList(String jsString) {
        // Builds rows for the ad array, each repeating the five last-watched fields and adding the
        // banner's url, img, type and id. Unlike parseAdsPagerToList, img is stored as sent, with
        // no host prefix added.
        List<Map<String, String>> list = new ArrayList<>();
        try {
            JSONObject all = new JSONObject(jsString);
            JSONObject data = all.optJSONObject("data");
            JSONObject last = data.optJSONObject("last");
            JSONArray ad = data.optJSONArray("ad");
            for (int i = 0; i < ad.length(); i++) {
                JSONObject object = ad.optJSONObject(i);
                Map<String, String> hashMap = new HashMap<String, String>();

                hashMap.put("have",last.optString("have"));
                hashMap.put("video_title",last.optString("video_title"));
                hashMap.put("position",last.optString("position"));
                hashMap.put("chapter_id",last.optString("chapter_id"));
                hashMap.put("video_id",last.optString("video_id"));

                hashMap.put("url", object.optString("url"));
                hashMap.put("img", object.optString("img"));
                hashMap.put("type", object.optString("type"));
                hashMap.put("id", object.optString("id"));

                list.add(hashMap);
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }



    /**
     * 课程页解析
     * @param jsString
     */
    public static List<Map<String, String>> parseKeChengToList(String jsString){
        // Flattens a two-level structure: for each entry of the top-level subjects array, every
        // entry of its chapters array becomes a row. Two subjects with three and four chapters
        // therefore give seven rows, in subject order. Each row repeats the subject name from
        // cur_subject and the subject's chapter_count, and the chapter img is appended to a fixed
        // host prefix.
        List<Map<String, String>> list = new ArrayList<>();
        try {
            JSONObject allObject = new JSONObject(jsString);
            JSONArray subjects = allObject.optJSONArray("subjects");
            // A missing subjects or chapters array is skipped instead of failing, which leads to
            // an empty list or fewer rows. cur_subject, however, must be present for any subject
            // that has chapters.
            if(subjects!=null) {
                for (int i = 0; i < subjects.length(); i++) {
                    JSONObject objectSubjects = subjects.optJSONObject(i);
                    JSONObject cur_subject = objectSubjects.optJSONObject("cur_subject");
                    objectSubjects.optJSONObject("total");
                    JSONArray chapters = objectSubjects.optJSONArray("chapters");
                    if(chapters!=null){
                        for(int j = 0;j<chapters.length();j++){
                            JSONObject objectChapters = chapters.optJSONObject(j);
                            Map<String, String> map = new HashMap<>();
                            // Every chapter of one subject gets the same subject name, so
                            // consecutive rows share it until the next subject begins.
                            map.put("subject",cur_subject.optString("subject"));
                            map.put("chapter_count",objectSubjects.optString("chapter_count"));
                            map.put("complete_credits",objectChapters.optString("complete_credits"));
                            map.put("less_percent",objectChapters.optString("less_percent"));

                            map.put("id",objectChapters.optString("id"));
                            map.put("title",objectChapters.optString("title"));
                            map.put("videos",objectChapters.optString("videos"));
                            map.put("total_videos",objectChapters.optString("total_videos"));
                            map.put("wrong",objectChapters.optString("wrong"));
                            map.put("rights",objectChapters.optString("rights"));
                            // The prefix is added even when img is absent. In that case the value
                            // is the bare prefix, because optString returns an empty string.
                            map.put("img","http://img.eduapp.example/"+objectChapters.optString("img"));
                            map.put("complete_questions",objectChapters.optString("complete_questions"));
                            map.put("q_num",objectChapters.optString("q_num"));
                            map.put("complete_videos",objectChapters.optString("complete_videos"));
                            map.put("total_videos",objectChapters.optString("total_videos"));
                            list.add(map);
                        }
                    }
                }
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the same row layout as parseKeChengToList, but only for the subject at position in the
     * subjects array. The rows equal the run that parseKeChengToList emits for that subject.
     */
    public static List<Map<String, String>> parseOneKeChengToList(String jsString,int position){
        List<Map<String, String>> list = new ArrayList<>();
        try {
            JSONObject allObject = new JSONObject(jsString);
            JSONArray subjects = allObject.optJSONArray("subjects");
            if(subjects!=null) {
                    // The subject at position is not null-checked, unlike chapters below. An index
                    // past the end gives null, and the cur_subject lookup then fails.
                    JSONObject objectSubjects = subjects.optJSONObject(position);
                    JSONObject cur_subject = objectSubjects.optJSONObject("cur_subject");
                    objectSubjects.optJSONObject("total");
                    JSONArray chapters = objectSubjects.optJSONArray("chapters");
                    if(chapters!=null){
                        for(int j = 0;j<chapters.length();j++){
                            JSONObject objectChapters = chapters.optJSONObject(j);
                            Map<String, String> map = new HashMap<>();
                            map.put("subject",cur_subject.optString("subject"));
                            map.put("chapter_count",objectSubjects.optString("chapter_count"));
                            map.put("complete_credits",objectChapters.optString("complete_credits"));
                            map.put("less_percent",objectChapters.optString("less_percent"));

                            map.put("id",objectChapters.optString("id"));
                            map.put("title",objectChapters.optString("title"));
                            map.put("videos",objectChapters.optString("videos"));
                            map.put("total_videos",objectChapters.optString("total_videos"));
                            map.put("wrong",objectChapters.optString("wrong"));
                            map.put("rights",objectChapters.optString("rights"));
                            map.put("img","http://img.eduapp.example/"+objectChapters.optString("img"));
                            map.put("complete_questions",objectChapters.optString("complete_questions"));
                            map.put("q_num",objectChapters.optString("q_num"));
                            map.put("complete_videos",objectChapters.optString("complete_videos"));
                            map.put("total_videos",objectChapters.optString("total_videos"));
                            list.add(map);
                    }
                }
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 随堂练习解析
     * @param jsString
     */
    public static List<Map<String, String>> parseKantiToList(String jsString) {
        // Produces one row per entry of a top-level data array. Unlike parseQuestionBankToList,
        // the question, description and option texts are stored as sent, without the ParseGS
        // passes. answer and quanswer are kept side by side.
        List<Map<String, String>> list = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(jsString);
            JSONArray data = object.optJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject objectData = data.optJSONObject(i);
                // Every entry must carry options as an object, since A to D are read from it
                // without a null check.
                JSONObject options = objectData.optJSONObject("options");

                Map<String, String> map = new HashMap<>();
                map.put("vtitle",objectData.optString("vtitle"));
                map.put("id",objectData.optString("id"));
                map.put("r_nums",objectData.optString("r_nums"));
                map.put("w_nums",objectData.optString("w_nums"));
                map.put("update_time",objectData.optString("update_time"));
                map.put("question",objectData.optString("question"));
                map.put("answer",objectData.optString("answer"));
                map.put("quanswer",objectData.optString("quanswer"));
                map.put("sid",objectData.optString("sid"));
                map.put("cid",objectData.optString("cid"));
                map.put("description",objectData.optString("description"));
                map.put("vid",objectData.optString("vid"));

                map.put("A",options.optString("A"));
                map.put("B",options.optString("B"));
                map.put("C",options.optString("C"));
                map.put("D",options.optString("D"));
                list.add(map);
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 学习之星_total榜排名信息解析
     * @param jsString
     */
    public static List<Map<String, String>> parseRankXuexiToList(String jsString,int offset) {
        // Builds rows from the top-level students array. Each row repeats the user's mypm,
        // mycredits, mynick and myavatar and the champion's credits, nick and avatar, and every
        // avatar gets a fixed host prefix. offset numbers the rows: it is written before being
        // incremented, so offset 20 with three students gives rows with offset 20, 21 and 22.
        List<Map<String, String>> list = new ArrayList<>();
        try {
            JSONObject allObject = new JSONObject(jsString);
            JSONObject dataObject = allObject.optJSONObject("champion");
            JSONArray students = allObject.optJSONArray("students");
            for (int i = 0; i < students.length(); i++) {
                JSONObject objStudents = students.optJSONObject(i);

                Map<String, String> map = new HashMap<>();

                map.put("mypm",allObject.optString("mypm"));
                map.put("mycredits",allObject.optString("mycredits"));
                map.put("mynick",allObject.optString("mynick"));
                // Avatar values are concatenated onto the host prefix without a check, so an
                // absent avatar yields the bare prefix.
                map.put("myavatar","http://www.eduapp.example/avatar/"+allObject.optString("myavatar"));
                map.put("championcredits",dataObject.optString("credits"));
                map.put("championnick",dataObject.optString("nick"));
                map.put("championavatar","http://www.eduapp.example/avatar/"+dataObject.optString("avatar"));

                // offset is converted to text because the row maps hold only strings.
                map.put("offset",offset+"");
                map.put("nick",objStudents.optString("nick"));
                map.put("credits",objStudents.optString("credits"));
                map.put("avatar","http://www.eduapp.example/avatar/"+objStudents.optString("avatar"));

                list.add(map);
                // Only the parameter copy is incremented, so the caller's own variable keeps the
                // value it passed in.
                offset = offset+1;
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 学霸之星_total榜排名信息解析
     * @param jsString
     */
    public static List<Map<String, String>> parseRankXuebaToList(String jsString,int offset) {
        // Uses the same row numbering as parseRankXuexiToList. Here mypm is an object whose pm and
        // bl become mypm and mybl, and the champion and each student contribute bl instead of
        // credits.
        List<Map<String, String>> list = new ArrayList<>();
        try {
            JSONObject allObject = new JSONObject(jsString);
            // mypm is read as an object here, whereas parseRankXuexiToList reads it as a plain
            // value, so the two methods expect differently shaped responses.
            JSONObject mypmobject = allObject.optJSONObject("mypm");
            JSONObject championobject = allObject.optJSONObject("champion");
            JSONArray students = allObject.optJSONArray("students");
            for (int i = 0; i < students.length(); i++) {
                JSONObject objStudents = students.optJSONObject(i);

                Map<String, String> map = new HashMap<>();

                map.put("mypm",mypmobject.optString("pm"));
                map.put("mybl",mypmobject.optString("bl"));
                map.put("mynick",allObject.optString("mynick"));
                map.put("myavatar","http://www.eduapp.example/avatar/"+allObject.optString("myavatar"));
                map.put("championbl",championobject.optString("bl"));
                map.put("championnick",championobject.optString("nick"));
                map.put("championavatar","http://www.eduapp.example/avatar/"+championobject.optString("avatar"));

                map.put("offset",offset+"");
                map.put("nick",objStudents.optString("nick"));
                map.put("bl",objStudents.optString("bl"));
                map.put("avatar","http://www.eduapp.example/avatar/"+objStudents.optString("avatar"));

                list.add(map);
                offset = offset+1;
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 进步之星_total榜排名信息解析
     * @param jsString
     */
    public static List<Map<String, String>> parseRankJinbuToList(String jsString) {
        // Builds rows from the advance array. Each row repeats the all_daren entry's nick, c and
        // prefixed avatar under champion keys and adds the entry's own values under champion_one_
        // keys. This list has no offset numbering.
        List<Map<String, String>> list = new ArrayList<>();
        try {
            JSONObject allObject = new JSONObject(jsString);
            JSONObject dataObject = allObject.optJSONObject("all_daren");
            JSONArray advance = allObject.optJSONArray("advance");
            for (int i = 0; i < advance.length(); i++) {
                JSONObject objAdvance = advance.optJSONObject(i);

                Map<String, String> map = new HashMap<>();
                // all_daren is read once, and its three values repeat on every row, like the
                // champion fields of the other ranking methods.
                map.put("championnick",dataObject.optString("nick"));
                map.put("championc",dataObject.optString("c"));
                map.put("championavatar","http://www.eduapp.example/avatar/"+dataObject.optString("avatar"));

                map.put("champion_one_nick",objAdvance.optString("nick"));
                map.put("champion_one_c",objAdvance.optString("c"));
                map.put("champion_one_avatar","http://www.eduapp.example/avatar/"+objAdvance.optString("avatar"));

                list.add(map);
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


    /*
    * 个人资料
    * */
    public static List<Map<String, String>> parseProfileToList(String jsString) {
        // Returns the user profile from data.user with one row per subject. Every row repeats the
        // same user, province, city, area and school fields and adds that subject's name as
        // subject_name. With two subjects, the list has two rows that differ only in subject_name.
        // With an empty subjects array, a single row without subject_name is returned, so a
        // successful parse never gives an empty list.
        List<Map<String, String>> list = new ArrayList<>();
        try {
            JSONObject all = new JSONObject(jsString);
            JSONObject data = all.optJSONObject("data");
            JSONObject user = data.optJSONObject("user");
            // province, city, area and school are each read as objects, and only their name is
            // kept, plus the area's id. Each must be a present object for those values to be read.
            JSONObject province = user.optJSONObject("province");
            JSONObject city = user.optJSONObject("city");
            JSONObject area = user.optJSONObject("area");
            JSONObject school = user.optJSONObject("school");
            JSONArray subjects = user.optJSONArray("subjects");
            // length() is called directly on the optJSONArray result, so the subjects key must
            // exist even when the user has none. The empty case is handled by the else branch.
            if(subjects.length()!=0)
            {
                    for (int i = 0; i < subjects.length(); i++) {
                        JSONObject object = subjects.optJSONObject(i);
                        Map<String, String> hashMap = new HashMap<String, String>();

                        hashMap.put("coins", user.optString("coins"));
                        hashMap.put("credits", user.optString("credits"));
                        hashMap.put("uid", user.optString("uid"));

                        hashMap.put("email", user.optString("email"));
                        hashMap.put("avatar", user.optString("avatar"));
                        hashMap.put("phone", user.optString("phone"));
                        hashMap.put("nick", user.optString("nick"));
                        hashMap.put("username", user.optString("username"));
                        hashMap.put("grade", user.optString("grade"));
                        hashMap.put("classes", user.optString("classes"));
                        hashMap.put("openid_qq", user.optString("openid_qq"));
                        hashMap.put("openid_weibo", user.optString("openid_weibo"));
                        hashMap.put("province_name",province.optString("name"));
                        hashMap.put("city_name",city.optString("name"));
                        hashMap.put("area_name",area.optString("name"));
                        hashMap.put("area_id",area.optString("id"));
                        hashMap.put("school_name",school.optString("name"));
                        hashMap.put("subject_name",object.optString("name"));
                        list.add(hashMap);
                    }

            }else{
                // This single row carries the same user and location keys as the per-subject rows,
                // minus subject_name.
                Map<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("coins", user.optString("coins"));
                hashMap.put("credits", user.optString("credits"));
                hashMap.put("uid", user.optString("uid"));

                hashMap.put("email", user.optString("email"));
                hashMap.put("avatar", user.optString("avatar"));
                hashMap.put("phone", user.optString("phone"));
                hashMap.put("nick", user.optString("nick"));
                hashMap.put("username", user.optString("username"));
                hashMap.put("grade", user.optString("grade"));
                hashMap.put("classes", user.optString("classes"));
                hashMap.put("openid_qq", user.optString("openid_qq"));
                hashMap.put("openid_weibo", user.optString("openid_weibo"));
                hashMap.put("province_name",province.optString("name"));
                hashMap.put("city_name",city.optString("name"));
                hashMap.put("area_name",area.optString("name"));
                hashMap.put("area_id",area.optString("id"));
                hashMap.put("school_name",school.optString("name"));
                list.add(hashMap);
            }

            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /*
    * 版本更新
    * */
    public static List<Map<String, String>> parseVersionToList(String jsString) {
        // Reads the top-level android object, returning null through the JSONException path if it
        // is absent. The result is one row holding versionCode, versionName, url, changeLog,
        // updateTips and forcedUpdate as text. Numbers and booleans arrive in string form, such as
        // "true", so callers must convert them back.
        List<Map<String, String>> list = new ArrayList<>();
        try {
            JSONObject data = new JSONObject(jsString);
            JSONObject android = data.getJSONObject("android");
            Map<String, String> hashMap = new HashMap<String, String>();

           hashMap.put("versionCode",android.optString("versionCode"));
           hashMap.put("versionName",android.optString("versionName"));
            hashMap.put("url",android.optString("url"));
            hashMap.put("changeLog",android.optString("changeLog"));
            hashMap.put("updateTips",android.optString("updateTips"));
            hashMap.put("forcedUpdate",android.optString("forcedUpdate"));
            list.add(hashMap);
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }



    /**
     * 成绩单——学习时长报告单(按序号的学习时长)
     * @param jsString
     */
    public static List<Map<String, String>> parseTimelenDayToList(String jsString) {
        // Parses a top-level JSON array, not an object, and wraps each element in its own map
        // keyed by the element's index as text. For ["30","45"], the list is [{0=30},{1=45}], so
        // row i is read with the key String.valueOf(i).
        List<Map<String, String>> list = new ArrayList<>();
        try {
            JSONArray allObject = new JSONArray(jsString);
            for (int i = 0; i < allObject.length(); i++) {
               Map<String,String> map = new HashMap<>();
                // optString(i) turns each element into text, so a number 30 comes back as "30".
                map.put(i+"",allObject.optString(i));
                list.add(map);
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 成绩单——学习时长报告单(学习时长说明)
     * @param jsString
     */
    public static List<Map<String, String>> parseTimelenToList(String jsString) {
        // Also expects a top-level array. Each element must be an object, and its k and v values
        // become the row's k and v, in response order.
        List<Map<String, String>> list = new ArrayList<>();
        try {
            JSONArray allObject = new JSONArray(jsString);
            for (int i = 0; i < allObject.length(); i++) {
                // An element that is not an object gives null here, and the k lookup then fails.
                JSONObject object = allObject.optJSONObject(i);
                Map<String,String> map = new HashMap<>();
                map.put("k",object.optString("k"));
                map.put("v",object.optString("v"));
                list.add(map);
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
    /*
    *成绩单——留存错题（错误分布）
    */
    public static List<Map<String, String>> parseWrongQuestionToList(String jsString) {
        // Reads five objects from the top level under fixed keys and copies six values from each
        // into one map. Each map key joins the prefix of its source object with a subject suffix,
        // for 30 keys in all. getJSONObject turns any absent object into a null result, while
        // optString leaves an absent value as an empty string. Unlike
        // parseTestStaticticsColumnToList, this map has no _primary_math_olympiad keys.
        List<Map<String, String>> list = new ArrayList<>();
        try {
            JSONObject all = new JSONObject(jsString);
            JSONObject   qs = all.getJSONObject("\ufffd\ufffd\ufffd\ufffd");
            JSONObject   jd = all.getJSONObject("\ufffd\ufffd");
            JSONObject   yb = all.getJSONObject("\u04bb\ufffd\ufffd");
            JSONObject   kn = all.getJSONObject("\ufffd\ufffd\ufffd\ufffd");
            JSONObject   fk = all.getJSONObject("\ufffd\ufffd\ufffd");
            Map<String, String> map = new HashMap<>();
            map.put("qs_chinese",qs.optString("\ufffd\ufffd\ufffd\ufffd"));
            map.put("qs_math",qs.optString("\ufffd\ufffd\u0467"));
            map.put("qs_english",qs.optString("\u04e2\ufffd\ufffd"));
            map.put("qs_physics",qs.optString("\ufffd\ufffd\ufffd\ufffd"));
            map.put("qs_chemistry",qs.optString("\ufffd\ufffd\u0467"));
            map.put("qs_biology",qs.optString("\ufffd\ufffd\ufffd\ufffd"));

            map.put("jd_chinese",jd.optString("\ufffd\ufffd\ufffd\ufffd"));
            map.put("jd_math",jd.optString("\ufffd\ufffd\u0467"));
            map.put("jd_english",jd.optString("\u04e2\ufffd\ufffd"));
            map.put("jd_physics",jd.optString("\ufffd\ufffd\ufffd\ufffd"));
            map.put("jd_chemistry",jd.optString("\ufffd\ufffd\u0467"));
            map.put("jd_biology",jd.optString("\ufffd\ufffd\ufffd\ufffd"));

            map.put("yb_chinese",yb.optString("\ufffd\ufffd\ufffd\ufffd"));
            map.put("yb_math",yb.optString("\ufffd\ufffd\u0467"));
            map.put("yb_english",yb.optString("\u04e2\ufffd\ufffd"));
            map.put("yb_physics",yb.optString("\ufffd\ufffd\ufffd\ufffd"));
            map.put("yb_chemistry",yb.optString("\ufffd\ufffd\u0467"));
            map.put("yb_biology",yb.optString("\ufffd\ufffd\ufffd\ufffd"));

            map.put("kn_chinese",kn.optString("\ufffd\ufffd\ufffd\ufffd"));
            map.put("kn_math",kn.optString("\ufffd\ufffd\u0467"));
            map.put("kn_english",kn.optString("\u04e2\ufffd\ufffd"));
            map.put("kn_physics",kn.optString("\ufffd\ufffd\ufffd\ufffd"));
            map.put("kn_chemistry",kn.optString("\ufffd\ufffd\u0467"));
            map.put("kn_biology",kn.optString("\ufffd\ufffd\ufffd\ufffd"));

            map.put("fk_chinese",fk.optString("\ufffd\ufffd\ufffd\ufffd"));
            map.put("fk_math",fk.optString("\ufffd\ufffd\u0467"));
            map.put("fk_english",fk.optString("\u04e2\ufffd\ufffd"));
            map.put("fk_physics",fk.optString("\ufffd\ufffd\ufffd\ufffd"));
            map.put("fk_chemistry",fk.optString("\ufffd\ufffd\u0467"));
            map.put("fk_biology",fk.optString("\ufffd\ufffd\ufffd\ufffd"));

            // As in the other chart methods, the single map is wrapped in a list so callers read
            // index 0.
            list.add(map);
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
    /*
    *成绩单——视频学习进度统计
    */
    public static List<Map<String, String>> parseVideoCountToList(String jsString) {
        // Builds a single map for the report-card video statistics. data.total gives learned_time,
        // learned_videos, videos and defeat. Each subject object under keys 1, 2, 3, 4, 5, 7 and 9
        // adds id, subject, chapters, videos, learned_videos and learned_time behind its
        // subject-name prefix, for 4 plus 42 keys.
        List<Map<String, String>> list = new ArrayList<>();
        try {
            JSONObject all = new JSONObject(jsString);
            JSONObject data = all.getJSONObject("data");
            // total and subjects are fetched with opt lookups, so a missing data object is the
            // only gap that reaches the JSONException handler.
            JSONObject total = data.optJSONObject("total");
            JSONObject subjects = data.optJSONObject("subjects");
            JSONObject chinese = subjects.optJSONObject("1");
            JSONObject math = subjects.optJSONObject("2");
            JSONObject english = subjects.optJSONObject("3");
            JSONObject physics= subjects.optJSONObject("4");
            JSONObject chemistry = subjects.optJSONObject("5");
            JSONObject biology = subjects.optJSONObject("7");
            JSONObject primary_math_olympiad = subjects.optJSONObject("9");
            Map<String, String> map = new HashMap<>();
            map.put("learned_time",total.optString("learned_time"));
            map.put("learned_videos",total.optString("learned_videos"));
            map.put("videos",total.optString("videos"));
            map.put("defeat",total.optString("defeat"));
            map.put("chinese_id",chinese.optString("id"));
            map.put("chinese_subject",chinese.optString("subject"));
            map.put("chinese_chapters",chinese.optString("chapters"));
            map.put("chinese_videos",chinese.optString("videos"));
            map.put("chinese_learned_videos",chinese.optString("learned_videos"));
            map.put("chinese_learned_time",chinese.optString("learned_time"));
            map.put("math_id",math.optString("id"));
            map.put("math_subject",math.optString("subject"));
            map.put("math_chapters",math.optString("chapters"));
            map.put("math_videos",math.optString("videos"));
            map.put("math_learned_time",math.optString("learned_time"));
            map.put("math_learned_videos",math.optString("learned_videos"));
            map.put("english_id",english.optString("id"));
            map.put("english_subject",english.optString("subject"));
            map.put("english_chapters",english.optString("chapters"));
            map.put("english_videos",english.optString("videos"));
            map.put("english_learned_time",english.optString("learned_time"));
            map.put("english_learned_videos",english.optString("learned_videos"));
            map.put("physics_id",physics.optString("id"));
            map.put("physics_subject",physics.optString("subject"));
            map.put("physics_chapters",physics.optString("chapters"));
            map.put("physics_videos",physics.optString("videos"));
            map.put("physics_learned_time",physics.optString("learned_time"));
            map.put("physics_learned_videos",physics.optString("learned_videos"));
            map.put("chemistry_id",chemistry.optString("id"));
            map.put("chemistry_subject",chemistry.optString("subject"));
            map.put("chemistry_chapters",chemistry.optString("chapters"));
            map.put("chemistry_videos",chemistry.optString("videos"));
            map.put("chemistry_learned_time",chemistry.optString("learned_time"));
            map.put("chemistry_learned_videos",chemistry.optString("learned_videos"));
            map.put("biology_id",biology.optString("id"));
            map.put("biology_subject",biology.optString("subject"));
            map.put("biology_chapters",biology.optString("chapters"));
            map.put("biology_videos",biology.optString("videos"));
            map.put("biology_learned_time",biology.optString("learned_time"));
            map.put("biology_learned_videos",biology.optString("learned_videos"));
            map.put("primary_math_olympiad_id",primary_math_olympiad.optString("id"));
            map.put("primary_math_olympiad_subject",primary_math_olympiad.optString("subject"));
            map.put("primary_math_olympiad_chapters",primary_math_olympiad.optString("chapters"));
            map.put("primary_math_olympiad_videos",primary_math_olympiad.optString("videos"));
            map.put("primary_math_olympiad_learned_time",primary_math_olympiad.optString("learned_time"));
            map.put("primary_math_olympiad_learned_videos",primary_math_olympiad.optString("learned_videos"));
            list.add(map);
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
    /*
    *成绩单——练习题目统计
    */
    public static List<Map<String, String>> parseExercisesCountToList(String jsString) {
        // Uses the same single-map layout as parseVideoCountToList, but for question tallies.
        // data.total supplies questions, wrongs, rights and defeat. Each subject adds id, subject,
        // questions, wrongs and rights, for 4 plus 35 keys.
        List<Map<String, String>> list = new ArrayList<>();
        try {
            JSONObject all = new JSONObject(jsString);
            JSONObject data = all.getJSONObject("data");
            JSONObject total = data.optJSONObject("total");
            JSONObject subjects = data.optJSONObject("subjects");
            JSONObject chinese = subjects.optJSONObject("1");
            JSONObject math = subjects.optJSONObject("2");
            JSONObject english = subjects.optJSONObject("3");
            JSONObject physics= subjects.optJSONObject("4");
            JSONObject chemistry = subjects.optJSONObject("5");
            JSONObject biology = subjects.optJSONObject("7");
            JSONObject primary_math_olympiad = subjects.optJSONObject("9");
            Map<String, String> map = new HashMap<>();

            // The overall tallies use unprefixed keys, so they never collide with the per-subject
            // keys that follow.
            map.put("questions",total.optString("questions"));
            map.put("wrongs",total.optString("wrongs"));
            map.put("rights",total.optString("rights"));
            map.put("defeat",total.optString("defeat"));
            map.put("chinese_id",chinese.optString("id"));
            map.put("chinese_subject",chinese.optString("subject"));
            map.put("chinese_questions",chinese.optString("questions"));
            map.put("chinese_wrongs",chinese.optString("wrongs"));
            map.put("chinese_rights",chinese.optString("rights"));

            map.put("math_id",math.optString("id"));
            map.put("math_subject",math.optString("subject"));
            map.put("math_questions",math.optString("questions"));
            map.put("math_wrongs",math.optString("wrongs"));
            map.put("math_rights",math.optString("rights"));

            map.put("english_id",english.optString("id"));
            map.put("english_subject",english.optString("subject"));
            map.put("english_questions",english.optString("questions"));
            map.put("english_wrongs",english.optString("wrongs"));
            map.put("english_rights",english.optString("rights"));
            map.put("physics_id",physics.optString("id"));
            map.put("physics_subject",physics.optString("subject"));
            map.put("physics_questions",physics.optString("questions"));
            map.put("physics_wrongs",physics.optString("wrongs"));
            map.put("physics_rights",physics.optString("rights"));
            map.put("chemistry_id",chemistry.optString("id"));
            map.put("chemistry_subject",chemistry.optString("subject"));
            map.put("chemistry_questions",chemistry.optString("questions"));
            map.put("chemistry_wrongs",chemistry.optString("wrongs"));
            map.put("chemistry_rights",chemistry.optString("rights"));
            map.put("biology_id",biology.optString("id"));
            map.put("biology_subject",biology.optString("subject"));
            map.put("biology_questions",biology.optString("questions"));
            map.put("biology_wrongs",biology.optString("wrongs"));
            map.put("biology_rights",biology.optString("rights"));
            map.put("primary_math_olympiad_id",primary_math_olympiad.optString("id"));
            map.put("primary_math_olympiad_subject",primary_math_olympiad.optString("subject"));
            map.put("primary_math_olympiad_questions",primary_math_olympiad.optString("questions"));
            map.put("primary_math_olympiad_wrongs",primary_math_olympiad.optString("wrongs"));
            map.put("primary_math_olympiad_rights",primary_math_olympiad.optString("rights"));

            list.add(map);
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
