package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Answers one msgType request from the state in {@link Store}. Most msgTypes are rows of TABLE
 * (collection, operation, reply key, options); those with real rules (accounts, coins, orders,
 * ads, growth, sign-in, forum) are handled in {@link #hand}. Replies always carry errorCode
 * (0 = ok) and description.
 */
class Api {
    /** msgTypes that come through the unauthenticated endpoint (HttpContent.post). */
    static final Set<String> OPEN = new HashSet<String>(Arrays.asList("MSG_GET_SMS_REQ", "MSG_SIGN_UP_REQ",
            "MSG_RESET_PASSWORD_REQ", "MSG_GET_THIRDPARTY_STATUS_REQ", "MSG_ADD_THIRDPARTY_BOUND_REQ",
            "MSG_GET_BOOT_SCREEN_LIST_REQ"));

    /** Envelope and paging keys: never copied into records. */
    static final Set<String> ENVELOPE = new HashSet<String>(Arrays.asList("msgSeq", "channel", "version", "uid",
            "phoneSystem", "phoneModel", "appVersion", "region", "msgType", "userID", "userId", "driverID", "page",
            "rows", "row", "queryPage", "id"));

    /**
     * "TYPE op collection replyKey options": TYPE is the msgType without MSG_ and _REQ; op is list,
     * get, last (newest own record), add, update, delete, clear, multi (key=collection lists), cfg
     * (seed config fragment named by the collection), me (caller's profile), uset (copy: into the
     * caller's profile) or ack. replyKey
     * "-" = none, "." = record merged into the reply, "a,b" = same list under several keys.
     * Options: own (caller's records only), f:req[=field] (filter when the request value is not
     * empty), id:req[=field] / ids:req[=field] (target record(s), default id:id), set:k=v,
     * copy:k=req, pay:req (coins spent and frozen; -1000 when short), in:key (reply nested under
     * key), cfg:name (config fragment merged), excl:field (flag "1" on one record only),
     * inc:field (counter +1 on read), like:req=field, need:coll (caller must own one), all,
     * any (update: an empty target id means all the caller's records, the "all devices" box).
     */
    static final String[] TABLE = {
        "USER_LOGOUT ack", "APPLICATION_MORE ack", "UPDATE_RECEIVINGVEHICLE ack",
        "ADD_FEEDBACK add feedback problemID own",
        "GET_DRIVERINFO me", "GET_HOMEPAGE_REPORT me", "QUERY_USER_TODAY_ONLINETIME me",
        "PERSON_MESSAGE_LIST list message list own f:type",
        "MESSAGE_LIST list message messageList own",
        "BATCH_DELETE_MESSAGE delete message - own ids:msgId",
        "GET_MESSAGE_DETIAL update message - own id:msgID set:status=1",
        "DELETE_ALL_MESSAGE clear message - own",
        "GET_INTEREST_TAGS list interestTag interestTagList",
        "GET_SETTING_DETAUL_DISPLAY list device deviceListMap own",
        "GET_HOME_ADVERTISING list banner list",
        "GET_NOTICE list notification list",
        "SVC_STATION_LIST list station list f:svcType",
        "GET_APP_REGION_LIST list region list",
        "GET_CUSTOM_NOTIFY get notify . id:region",
        "GET_SCREEN_AD list bootAd list",
        "DRIVER_PROPERTY_DETAILS list coinLog propertyDetailList own",
        "APPLICATION_INVOICE add invoice - own",
        "ADD_BANKCARD add bankCard ID own",
        "DELETE_BANKCARD delete bankCard - own id:ID",
        "QUERY_INVOICE get scopeSending . own id:messageID",
        "APPLY_CASH_SHARE update applyCash - own id:applyId",
        "GET_SHARE_CONTENT cfg shareContent",
        "GET_APPLYCASH_LIST list applyCash applyCashList own",
        "GET_VEHICLE_DETAILSINFO get device . own id:vehicleID",
        "GET_VEHICLEINFO list device list own like:searchKeyword=plateCode",
        "VEHICLE_RECEIVEMSG list broadcast list own",
        "APPLICATION_DEVICE_INFO list deviceApply list own",
        "UPDATE_DIVICE update device - own id:vehicleId",
        "GET_ADSETTING list device deviceListMap own",
        "UPDATE_ADSETTING update device - own id:sn=sn any",
        "GET_MYDEVICES list device deviceListMap own",
        "DEVICE_CAR_FILM_LIST cfg carFilm",
        "VEHICLE_AIR_QUALITY get device . own id:devSN=sn cfg:air",
        "GET_AIR_DETAIL list device deviceListMap own cfg:air",
        "AIR_DETECTION_LIST list device list own",
        "UPDATE_AIR_SWITCH update device - own id:sn=sn",
        "UPDATE_DEVICE_AIR_DETECTION_SWITCH update device - own id:sn=sn",
        "DEVICE_DIMMING update device - own id:sn=sn",
        "DEVICE_DEFAULT_DIMMING update device - own all set:brightness=50",
        "GET_HIGH_BEAM_REMINDER get device . own id:sn=sn cfg:highBeam",
        "UPDATE_HIGH_BEAM_REMINDER update device - own id:sn=sn",
        "GET_DEIVCE_POSINFO list device devicePosInfoListMap own",
        "DEVICE_FONT_SETTINGS list device deviceListMap own cfg:display",
        "DEVICE_GET_DISPLAY_SETTING list device deviceListMap own cfg:display",
        "DEVICE_SCROLL_SET_CAPTIONS list device deviceListMap own cfg:display",
        "DEVICE_UPDATE_DISPLAY_SETTING update device - own id:sn=sn",
        "UPDATE_DEVICE_SCROLL update device - own id:sn=sn",
        "UPDATE_DEVICE_EMERGENCY_PHONE update device - own id:plateCode=plateCode",
        "GET_WEATHER_DATA cfg weather",
        "GET_DRIVER_MASTER_SLAVE list dms dmsList f:sn f:status",
        "GET_BREAK_OPTION list device breakList own",
        "UPDATE_BREAK_OPTION update device - own id:sn=sn any",
        "GET_WIFI_SETTING list device wifiList own",
        "UPDATE_WIFI_SETTING update device - own id:sn=sn any",
        "GET_USER_DEVICE list device list own",
        "GET_DEVICE_MODE_SETTING list device deviceListMap own cfg:deviceMode",
        "UPDATE_DEVICE_MODE_SETTING update device - own id:sn=sn any copy:currentValue=modeValue",
        "GET_DEVICE_EMERGENCY list device emergencyList own",
        "UPDATE_DEVICE_EMERGENCY update device - own id:sn=sn any",
        "GET_DEVICE_SLEEP_SWITCH list device sleepSwitchList own",
        "UPDATE_DEVICE_SLEEP_SWITCH update device - own id:sn=sn any",
        "GET_QUICK_PHRASE list quickPhrase dictListMap",
        "DRIVER_PHRASE_LIST list phrase phraseList own f:type",
        "DRIVER_PHRASE_ADD add phrase - own",
        "DRIVER_PHRASE_UPDATE update phrase - own id:phraseID",
        "DRIVER_PHRASE_DELETE delete phrase - own id:phraseID",
        "ADD_AD_RECORD add pointSend msgSeqId own need:device",
        "POINT_SEND_LIST list pointSend list own",
        "DELETE_POINT_SEND delete pointSend - own id:msgSeqId",
        "CLEAR_POINT_SEND clear pointSend - own",
        "OBTAIN_MESSAGE last pointSend . own cfg:obtainMessage",
        "GET_NEW_DEFAULT_MESSAGE list device deviceListMap own",
        "UPDATE_DEFAULT_MESSAGE update device - own all",
        "UPDATE_NEW_DEFAULT_MESSAGE update device - own id:sn=sn any",
        "UPDATE_BASEPRICE uset - - copy:autoPrice=autoPrice copy:isReceiveMsg=isReceiveMsg",
        "MDM_EMOJI_PACKAGE_LIST list facePackage packageList f:type",
        "MDM_EMOJI_PREVIEW get facePackage . id:pid",
        "MDM_EMOJI_ADD add pic - own",
        "MDM_EMOJI_DELETE delete pic - own ids:ids",
        "MDM_EMOJI_FULLEMOJI_LIST list fullEmoji list",
        "MDM_PHRASE_ADD add mdmPhrase - own",
        "MDM_PHRASE_DELETE delete mdmPhrase - own ids:ids",
        "SCOPSENDING_LIST list scopeSending scopeSendingList own",
        "SCOPSENDING_DETAIL get scopeSending . own id:adId",
        "ADD_SCOPSENDING add scopeSending adId own pay:expectedPrice",
        "ADD_SCOPETURNSENDING add scopeSending adId own",
        "UPDATE_SCOPSENDING update scopeSending - own id:adId",
        "CIRCLE_EMAIL update adMessage - own id:messageId",
        "JUDGE_SCOPE_MSGCROSS get scopeSending . own id:adId",
        "GET_SCOPE_SEND_CASE list play vehicleList f:adId",
        "SCOPE_MSG_PLAN_DETAIL get adMessage . id:adId",
        "GET_BATCH_SCOPEMSG_PLAN list adMessage scopeMsgList",
        "GET_EXITS_SCOPE list adMessage data",
        "ADD_AD_MESSAGE add adMessage id own pay:totalBudget",
        "ADD_BATCH_SCOPE add batch id own pay:totalBudget",
        "EDIT_BATCH_SCOPE update batch - own id:scopeBatchNo",
        "READD_BATCH_SCOPE get batch . own id:scopeBatchNo",
        "BATCH_SCOPE_INVOIE_PRICE get batch . own id:scopeBatchNo",
        "BATCH_SCOPE_INVOIE_IN add invoice - own",
        "LOG_SCOPE_PLAN_VIEW add planView - own",
        "GET_REGION_TIME_PRICE list regionPrice regionList",
        "COMMODITY_LIST list goods list f:categoryCode=categoryId",
        "COMMODITY_DETAIL get goods . id:id",
        "APPMALL_HOMEPAGE multi mallHomeBannerListMap=mallBanner,recommendList=recommend,rushList=rush,categoryList=category",
        "GET_GOODS_CATEGORY_LIST list category list",
        "APPMALL_GOODSLIST list goods goodsList f:categoryId f:goodsSubCategoryId",
        "SEARCH_GOODSLIST list goods goodsList like:goodsName=name",
        "APPMALL_GETGOODSINFO get goods goodsInfo id:goodsId",
        "GET_GOODS_COMMENTS list comment commentsList f:goodsId",
        "DELETE_SHOPPING_CAR delete cart - own ids:id",
        "GET_DEFAULT_ADDRESS list address list own",
        "GET_DELIVERY_ADDRESS_LIST list address list own",
        "ADD_DELIVERY_ADDRESS add address - own excl:isDefault",
        "UPDATE_DELIVERY_ADDRESS update address - own excl:isDefault",
        "DELETE_DELIVERY_ADDRESS delete address - own",
        "GET_CARD_LIST list card list own f:type",
        "ADD_CARD add card - own",
        "UPDATE_CARD update card - own",
        "DELETE_CARD delete card - own",
        "GET_COUPON_LIST list coupon list own f:status f:categoryId",
        "GET_CAR_BRAND list brand list",
        "GET_CAR_TYPE list carType list f:carBrandId",
        "GET_CAR_CODE list carCode list f:carBrandId f:carTypeId",
        "GET_USER_VEHICLE list car list own",
        "ADD_USER_VEHICLE add car - own",
        "FIND_USER_VEHICLE get car . own",
        "UPDATE_USER_VEHICLE update car - own",
        "DELETE_USER_VEHICLE delete car - own",
        "SNS_MOMENTS_LIST list moment list",
        "QUERY_MOMENTS_TYPE list momentType typeList",
        "SNS_MOMENTS_NEW_LIST list moment momentsList f:typeId",
        "QUERY_MOMENTS_DETAIL get moment . id:id inc:pageView",
        "GET_FORUM_POST_DETAIL get post . id:postId inc:pvNum",
        "GET_FORUM_POST_REPLY_LIST list reply postReplyList f:postId",
        "GET_FORUM_POST_REPLY_JOIN list reply replyJoinList own",
        "ADD_FORUM_COMPLAINT add complaint - own",
        "GET_PULL_NEW_POSTER cfg poster",
        "GET_PULL_NEW_LIST list pullNew userPullNewList own f:status in:data",
    };

    static final class Op {
        String kind, coll, key, idReq = "id", idField = "id", idsReq, idsField = "id", cfg, pay, in, excl, inc, need;
        boolean own, all, any;
        final List<String[]> filters = new ArrayList<String[]>(), likes = new ArrayList<String[]>();
        final Map<String, String> set = new LinkedHashMap<String, String>(), copy = new LinkedHashMap<String, String>();
    }

    static final Map<String, Op> OPS = new HashMap<String, Op>();

    static {
        for (String row : TABLE) {
            String[] t = row.split(" ");
            Op op = new Op();
            op.kind = t[1];
            op.coll = t.length > 2 ? t[2] : "-";
            op.key = t.length > 3 ? t[3] : "-";
            for (int i = 4; i < t.length; i++) {
                String o = t[i], v = o.substring(o.indexOf(':') + 1);
                String[] kv = v.contains("=") ? v.split("=", 2) : new String[] {v, v};
                if (o.equals("own")) op.own = true;
                else if (o.equals("all")) op.all = true;
                else if (o.equals("any")) op.any = true;
                else if (o.startsWith("f:")) op.filters.add(kv);
                else if (o.startsWith("like:")) op.likes.add(kv);
                else if (o.startsWith("id:")) { op.idReq = kv[0]; op.idField = kv[1].equals(kv[0]) && !v.contains("=") ? "id" : kv[1]; }
                else if (o.startsWith("ids:")) { op.idsReq = kv[0]; op.idsField = v.contains("=") ? kv[1] : "id"; }
                else if (o.startsWith("set:")) op.set.put(kv[0], kv[1]);
                else if (o.startsWith("copy:")) op.copy.put(kv[0], kv[1]);
                else if (o.startsWith("cfg:")) op.cfg = v;
                else if (o.startsWith("pay:")) op.pay = v;
                else if (o.startsWith("in:")) op.in = v;
                else if (o.startsWith("excl:")) op.excl = v;
                else if (o.startsWith("inc:")) op.inc = v;
                else if (o.startsWith("need:")) op.need = v;
                else throw new IllegalArgumentException(row);
            }
            OPS.put("MSG_" + t[0] + "_REQ", op);
        }
    }

    final Store db;
    final Map<String, String> smsCodes = new HashMap<String, String>();
    private final SecureRandom random = new SecureRandom();

    Api(Store db) {
        this.db = db;
    }

    // ------------------------------------------------------------------ entry

    /** user is the digest-authenticated account, or null on the open endpoint. */
    synchronized JSONObject handle(JSONObject q, JSONObject user) {
        JSONObject r = new JSONObject(true);
        r.put("errorCode", 0);
        r.put("description", "操作成功");
        String type = Store.str(q, "msgType");
        if (user == null && !OPEN.contains(type)) {
            return fail(r, 1, "请先登录");
        }
        try {
            if (!hand(type, q, user, r)) {
                Op op = OPS.get(type);
                if (op == null) {
                    return fail(r, 1, "不支持的请求: " + type);
                }
                table(op, q, user, r);
                if (type.startsWith("MSG_SNS_MOMENTS_") && type.endsWith("LIST_REQ")) {
                    user.put("_momentsSeen", db.coll("moment").size()); // the Discover badge counts moments not yet listed
                }
            }
        } catch (RuntimeException e) {
            fail(r, 1, "参数错误: " + e.getMessage());
        }
        return r;
    }

    static JSONObject fail(JSONObject r, int code, String description) {
        r.put("errorCode", code);
        r.put("description", description);
        return r;
    }

    // ------------------------------------------------------------------ table operations

    void table(Op op, JSONObject q, JSONObject u, JSONObject r) {
        String uid = u.getString("id");
        if (op.need != null && select(op.need, true, uid).isEmpty()) {
            fail(r, 1, "请先绑定设备");
            return;
        }
        if (op.cfg != null) {
            r.putAll(Store.obj(db.config, op.cfg));
        }
        if (op.kind.equals("ack")) {
            return;
        } else if (op.kind.equals("cfg")) {
            r.putAll(Store.obj(db.config, op.coll));
        } else if (op.kind.equals("me")) {
            r.putAll(Store.out(u, uid));
        } else if (op.kind.equals("list")) {
            List<JSONObject> l = new ArrayList<JSONObject>();
            for (JSONObject rec : select(op.coll, op.own, uid)) {
                if (matches(op, q, rec)) {
                    l.add(rec);
                }
            }
            JSONArray page = page(l, q, 10, uid);
            JSONObject into = r;
            if (op.in != null) {
                into = new JSONObject(true);
                r.put(op.in, into);
            }
            for (String k : op.key.split(",")) {
                into.put(k, page);
            }
        } else if (op.kind.equals("multi")) {
            for (String pair : op.coll.split(",")) {
                String[] kv = pair.split("=");
                r.put(kv[0], page(regional(kv[1], q), new JSONObject(), 0, uid));
            }
        } else if (op.kind.equals("get") || op.kind.equals("last")) {
            JSONObject rec = null;
            if (op.kind.equals("get")) {
                rec = target(op, q, uid);
            } else {
                List<JSONObject> l = select(op.coll, op.own, uid);
                rec = l.isEmpty() ? null : l.get(0);
            }
            if (rec == null) {
                if (op.kind.equals("get")) fail(r, 1, "记录不存在");
                return;
            }
            if (op.inc != null) {
                rec.put(op.inc, (int) Store.num(rec, op.inc) + 1);
            }
            put(r, op.key, Store.out(rec, uid));
        } else if (op.kind.equals("add")) {
            JSONObject rec = fields(q);
            int paid = 0;
            if (op.pay != null) {
                paid = (int) Math.round(Store.num(q, op.pay));
                if (paid <= 0) { fail(r, 1, "预算不能为空"); return; }
                if (!spend(u, paid, "广告投放", r)) return;
            }
            apply(op, q, rec);
            rec.put("createTime", Store.now());
            rec.put("_paid", paid);
            if (op.own) rec.put("_uid", uid);
            db.insert(op.coll, rec);
            exclusive(op, rec, uid);
            if (!op.key.equals("-")) r.put(op.key, rec.getString("id"));
        } else if (op.kind.equals("update")) {
            List<JSONObject> targets = new ArrayList<JSONObject>();
            if (op.all || op.any && Store.str(q, op.idReq).isEmpty()) {
                targets.addAll(select(op.coll, op.own, uid));
            } else if (target(op, q, uid) != null) {
                targets.add(target(op, q, uid));
            }
            if (targets.isEmpty()) { fail(r, op.all ? 4 : 1, "记录不存在"); return; }
            for (JSONObject rec : targets) {
                rec.putAll(fields(q));
                apply(op, q, rec);
                db.shape(op.coll, rec);
                exclusive(op, rec, uid);
            }
        } else if (op.kind.equals("delete")) {
            List<String> ids = new ArrayList<String>();
            String field = op.idField;
            if (op.idsReq != null) {
                field = op.idsField;
                Object v = q.get(op.idsReq);
                for (Object o : v instanceof JSONArray ? (JSONArray) v : Arrays.asList(Store.str(q, op.idsReq).split(","))) {
                    if (!String.valueOf(o).trim().isEmpty()) ids.add(String.valueOf(o).trim());
                }
            } else {
                ids.add(Store.str(q, op.idReq));
            }
            int n = 0;
            for (JSONObject rec : select(op.coll, op.own, uid)) {
                if (ids.contains(Store.str(rec, field))) {
                    db.remove(op.coll, rec);
                    n++;
                }
            }
            if (n == 0) fail(r, 1, "记录不存在");
        } else if (op.kind.equals("clear")) {
            for (JSONObject rec : select(op.coll, op.own, uid)) {
                db.remove(op.coll, rec);
            }
        } else if (op.kind.equals("uset")) {
            apply(op, q, u);
        }
    }

    private void apply(Op op, JSONObject q, JSONObject rec) {
        rec.putAll(op.set);
        for (Map.Entry<String, String> e : op.copy.entrySet()) {
            if (q.containsKey(e.getValue())) rec.put(e.getKey(), q.get(e.getValue()));
        }
    }

    /** excl: when this record's flag is "1", the caller's other records lose it. */
    private void exclusive(Op op, JSONObject rec, String uid) {
        if (op.excl != null && "1".equals(Store.str(rec, op.excl))) {
            for (JSONObject o : select(op.coll, true, uid)) {
                if (o != rec) o.put(op.excl, "0");
            }
        }
    }

    private boolean matches(Op op, JSONObject q, JSONObject rec) {
        if (!inRegion(rec, q)) return false;
        for (String[] f : op.filters) {
            String want = Store.str(q, f[0]);
            if (!want.isEmpty() && !want.equals(Store.str(rec, f[1]))) return false;
        }
        for (String[] f : op.likes) {
            if (!Store.str(rec, f[1]).contains(Store.str(q, f[0]))) return false;
        }
        return true;
    }

    /** A record that carries a region is for requests of that region only. */
    static boolean inRegion(JSONObject rec, JSONObject q) {
        String want = Store.str(q, "region"), has = Store.str(rec, "region");
        return want.isEmpty() || has.isEmpty() || want.equals(has);
    }

    /** The records of a collection for the request's region. */
    private List<JSONObject> regional(String coll, JSONObject q) {
        List<JSONObject> l = new ArrayList<JSONObject>();
        for (JSONObject rec : db.coll(coll)) if (inRegion(rec, q)) l.add(rec);
        return l;
    }

    private JSONObject target(Op op, JSONObject q, String uid) {
        String want = Store.str(q, op.idReq);
        for (JSONObject rec : select(op.coll, op.own, uid)) {
            if (!want.isEmpty() && want.equals(Store.str(rec, op.idField))) return rec;
        }
        return null;
    }

    /** Records of a collection; own = only the caller's, newest first. */
    List<JSONObject> select(String coll, boolean own, String uid) {
        List<JSONObject> l = new ArrayList<JSONObject>();
        for (JSONObject rec : db.coll(coll)) {
            if (!own || Store.mine(rec, uid)) l.add(rec);
        }
        if (own) Collections.reverse(l);
        return l;
    }

    /** The request's page (1-based) of l, rows from "rows" or "row" (default defRows); no page = all. */
    static JSONArray page(List<JSONObject> l, JSONObject q, int defRows, String uid) {
        int page = (int) Store.num(q, q.containsKey("queryPage") ? "queryPage" : "page");
        int rows = (int) Store.num(q, q.containsKey("rows") ? "rows" : "row");
        if (rows <= 0) rows = defRows;
        int from = page > 0 ? (page - 1) * rows : 0, to = page > 0 ? Math.min(l.size(), from + rows) : l.size();
        JSONArray a = new JSONArray();
        for (int i = from; i < to; i++) a.add(Store.out(l.get(i), uid));
        return a;
    }

    /** The request's own fields, envelope and paging keys left out. */
    static JSONObject fields(JSONObject q) {
        JSONObject rec = new JSONObject(true);
        for (String k : q.keySet()) {
            if (!ENVELOPE.contains(k) && !k.startsWith("_")) rec.put(k, q.get(k));
        }
        return rec;
    }

    static void put(JSONObject r, String key, JSONObject rec) {
        if (key.equals(".")) r.putAll(rec);
        else if (!key.equals("-")) r.put(key, rec);
    }

    // ------------------------------------------------------------------ helpers

    static String s(JSONObject o, String key) {
        return Store.str(o, key);
    }

    static int n(JSONObject o, String key) {
        return (int) Math.round(Store.num(o, key));
    }

    /** A record from key, value pairs. */
    static JSONObject o(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static void bump(JSONObject o, String key, int delta) {
        o.put(key, n(o, key) + delta);
    }

    /** Whether version a ("2.2", "V2.2") is later than b: their numbers compared in order. */
    private static boolean newerVersion(String a, String b) {
        String[] x = a.replaceAll("^\\D+", "").split("\\D+"), y = b.replaceAll("^\\D+", "").split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0, q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) return p > q;
        }
        return false;
    }

    /** Seconds since 1970 of a "yyyy-MM-dd HH:mm[:ss]" time. */
    private static long seconds(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time.substring(0, Math.min(16, time.length()))).getTime() / 1000;
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(time);
        }
    }

    private static String tail(String cardNo) {
        return cardNo.substring(Math.max(0, cardNo.length() - 4));
    }

    /** The Monday of the week of day ("yyyy-MM-dd"). */
    private static String monday(String day) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(f.parse(day));
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(day);
        }
        c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        return f.format(c.getTime());
    }

    private static String yesterday() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
    }

    private JSONObject ownRecord(String coll, String field, String value, String uid) {
        JSONObject rec = db.find(coll, field, value);
        return rec != null && Store.mine(rec, uid) ? rec : null;
    }

    private int sumToday(String coll, String field, String uid) {
        int sum = 0;
        for (JSONObject r : select(coll, true, uid)) if (s(r, "createTime").startsWith(Store.today())) sum += n(r, field);
        return sum;
    }

    /** The items to act on: the array under key, or the request itself. */
    private static JSONArray items(JSONObject q, String key) {
        JSONArray a = q.get(key) instanceof JSONArray ? q.getJSONArray(key) : null;
        return a != null ? a : new JSONArray(new ArrayList<Object>(Collections.singletonList(q)));
    }

    // ------------------------------------------------------------------ accounts

    JSONObject userByPhone(String phone) {
        return phone == null || phone.isEmpty() ? null : db.find("user", "phoneNo", phone);
    }

    /** The secrets a digest response may be computed from: the stored password hash, or with loginType the bound uins. */
    List<String> digestSecrets(JSONObject user, String loginType) {
        List<String> l = new ArrayList<String>();
        if (loginType == null || loginType.isEmpty()) {
            l.add(s(user, "_pwd"));
        } else {
            for (JSONObject b : select("thirdBind", true, user.getString("id"))) if (loginType.equals(s(b, "type"))) l.add(s(b, "uin"));
        }
        return l;
    }

    String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** A code is good once: the last one sent to that phone. */
    private boolean checkCode(String phone, String code, JSONObject r) {
        if (!code.equals(smsCodes.get(phone))) {
            fail(r, 2, "验证码错误");
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    private JSONObject newUser(String phone, String pwd) {
        JSONObject u = db.insert("user", o("phoneNo", phone, "_pwd", pwd, "createTime", Store.now(),
                "nickName", "用户" + phone.substring(Math.max(0, phone.length() - 4))));
        u.put("_uid", u.getString("id"));
        // an account of the old system under this phone: its data waits for the migration prompt
        if (db.find("legacy", "phoneNo", phone) != null) u.put("isCancellation", 1);
        // each account gets its own copies of the seed's coupons
        for (JSONObject c : new ArrayList<JSONObject>(db.coll("coupon"))) {
            if (c.containsKey("_uid")) continue;
            JSONObject mine = c.clone();
            mine.remove("id");
            mine.put("_uid", u.getString("id"));
            // the goods it applies to, as the rows show it: its category's, else all of its shop's
            JSONObject cat = db.find("category", "id", s(c, "categoryId"));
            mine.put("useScopeList", cat != null ? s(cat, "name") : s(c, "belongShopName") + "全部商品");
            db.insert("coupon", mine);
        }
        return u;
    }

    // ------------------------------------------------------------------ coins

    /** Adds (or with a negative amount takes) coins and writes the coin log; free coins (rewards) cannot be withdrawn. */
    void credit(JSONObject u, int amount, String what, boolean free) {
        bump(u, "coins", amount);
        if (free) bump(u, "free", amount);
        u.put("free", Math.min(n(u, "free"), n(u, "coins")));
        // the amount unsigned: occurType gives its sign (1 income, 2 spending), and the app shows both
        db.insert("coinLog", o("_uid", u.getString("id"), "vehicleName", what, "occurAmount", Math.abs(amount),
                "occurType", amount >= 0 ? "1" : "2", "createTime", Store.now()));
    }

    /** Moves coins into the frozen budget of an ad; -1000 when the caller has too few. */
    private boolean spend(JSONObject u, int amount, String what, JSONObject r) {
        if (n(u, "coins") < amount) {
            fail(r, -1000, "车车币不足");
            return false;
        }
        credit(u, -amount, what, false);
        bump(u, "frozen", amount);
        return true;
    }

    /**
     * An ad (all-ads tabs: 0 playing, 1 waiting, 2 finished, 4 paused) follows its time slots: waiting
     * before the first starts, playing until the last ends, then finished; a paused one stays paused until then.
     */
    private void settle(JSONObject ad) {
        JSONArray times = ad.getJSONArray("timeList");
        String status = s(ad, "status"), now = Store.now().substring(0, 16);
        if (times == null || times.isEmpty() || !(status.equals("0") || status.equals("1") || status.equals("4"))) return;
        String start = s(times.getJSONObject(0), "startTime"), end = s(times.getJSONObject(times.size() - 1), "endTime");
        if (end.compareTo(now) < 0) ad.put("status", "2");
        else if (!status.equals("4")) ad.put("status", start.compareTo(now) > 0 ? "1" : "0");
    }

    /**
     * The owner's unbinding leaves the device unbound, to be bound again, with no requests or members;
     * a member's leaves its members and drops the member's own request.
     */
    private void release(JSONObject dev, String uid) {
        boolean owner = uid.equals(s(dev, "_uid"));
        for (JSONObject m : new ArrayList<JSONObject>(db.coll("dms"))) {
            if (s(m, "sn").equals(s(dev, "sn")) && (owner || uid.equals(s(m, "driverId")))) db.remove("dms", m);
        }
        if (owner) {
            dev.remove("_uid");
            dev.putAll(o("driverParentId", "", "plateCode", "", "_members", new JSONArray()));
            db.shape("device", dev);
        } else {
            dev.getJSONArray("_members").remove(uid);
        }
    }

    /** Gives back the unspent budget of a cancelled or deleted ad. */
    private void refund(JSONObject u, JSONObject ad) {
        int left = n(ad, "_paid") - n(ad, "consumerBudget");
        if (left > 0) {
            u.put("frozen", Math.max(0, n(u, "frozen") - left));
            credit(u, left, "广告退款", false);
        }
        ad.put("_paid", n(ad, "consumerBudget"));
    }

    // ------------------------------------------------------------------ hand-written rules

    boolean hand(String type, JSONObject q, JSONObject u, JSONObject r) {
        String uid = u == null ? "" : u.getString("id");
        String t = type.startsWith("MSG_") && type.endsWith("_REQ") ? type.substring(4, type.length() - 4) : type;
        JSONObject cfg = db.config;
        switch (t) {
            case "GET_SMS": {
                String phone = s(q, "phoneNo"), kind = s(q, "smsType");
                if (!phone.matches("1\\d{10}")) { fail(r, 1, "手机号码格式不正确"); break; }
                if (kind.equals("2") && userByPhone(phone) != null) { fail(r, 3, "该手机号已注册"); break; }
                if (kind.equals("1") && userByPhone(phone) == null) { fail(r, 3, "该手机号未注册"); break; }
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(phone, code);
                // The code is only printed to this server's console and kept in smsCodes, and no
                // text message reaches the phone, although the reply says it was sent; a real SMS
                // service would deliver the code to the phone.
                System.out.println("[stubserver] SMS code for " + phone + ": " + code);
                r.put("description", "验证码已发送");
                break;
            }
            case "SIGN_UP": {
                String phone = s(q, "phoneNo");
                if (userByPhone(phone) != null) { fail(r, 3, "该手机号已注册"); break; }
                if (s(q, "password").isEmpty()) { fail(r, 1, "请输入密码"); break; }
                if (!checkCode(phone, s(q, "msgCode"), r)) break;
                newUser(phone, s(q, "password"));
                r.put("description", "注册成功");
                break;
            }
            case "RESET_PASSWORD": {
                JSONObject who = userByPhone(s(q, "phoneNo"));
                if (who == null) { fail(r, 3, "该手机号未注册"); break; }
                if (s(q, "password").isEmpty()) { fail(r, 1, "请输入密码"); break; }
                if (!checkCode(s(who, "phoneNo"), s(q, "msgCode"), r)) break;
                who.put("_pwd", s(q, "password"));
                r.put("description", "密码设置成功");
                break;
            }
            case "GET_USERINFO": {
                r.put("isNewUser", u.containsKey("_lastLogin") ? "0" : "1");
                r.put("isFirstLogin", Store.today().equals(u.getString("_lastLogin")) ? "0" : "1");
                u.put("_lastLogin", Store.today());
                r.put("userID", uid);
                JSONObject me = Store.out(u, uid);
                for (String k : "nickName icon driverStatus driverName type birthday gender devVersion interestTags showName idNo".split(" ")) {
                    r.put(k, me.get(k));
                }
                r.put("deviceType", select("device", true, uid).isEmpty() ? "0" : "1");
                break;
            }
            case "CHANGE_PASSWORD":
                if (!s(u, "_pwd").equals(s(q, "oldPassword"))) { fail(r, 2, "原密码错误"); break; }
                if (s(q, "newPassword").isEmpty()) { fail(r, 1, "请输入新密码"); break; }
                u.put("_pwd", s(q, "newPassword"));
                r.put("description", "密码修改成功");
                break;
            case "ACCOUNT_CANCELLATION":
                db.remove("user", u);
                for (JSONObject b : select("thirdBind", true, uid)) db.remove("thirdBind", b);
                for (JSONObject dev : select("device", true, uid)) release(dev, uid);
                for (JSONObject m : new ArrayList<JSONObject>(db.coll("dms"))) if (uid.equals(s(m, "driverId"))) db.remove("dms", m);
                r.put("description", "账号已注销");
                break;
            case "ADD_DRIVER_VERIFIED":
                if (s(q, "fullName").isEmpty() || !s(q, "idCard").matches("\\d{17}[\\dXx]")) { fail(r, 1, "姓名或身份证号码不正确"); break; }
                if (!checkCode(s(q, "mobile"), s(q, "msgCode"), r)) break;
                u.putAll(o("driverStatus", "3", "driverName", s(q, "fullName"), "showName", s(q, "fullName"), "idNo", s(q, "idCard")));
                r.put("description", "认证成功");
                break;
            case "GET_THIRDPARTY_STATUS": {
                JSONObject owner = null;
                for (JSONObject b : db.coll("thirdBind")) {
                    if (s(b, "uin").equals(s(q, "uin")) && s(b, "type").equals(s(q, "type"))) owner = db.find("user", "id", s(b, "_uid"));
                }
                r.put("status", owner == null ? "1" : "0");
                r.put("mobile", s(owner, "phoneNo"));
                break;
            }
            case "ADD_THIRDPARTY_BOUND": {
                String phone = s(q, "mobile"), uin = s(q, "uin");
                if (uin.isEmpty() || !phone.matches("1\\d{10}")) { fail(r, 1, "参数错误"); break; }
                if (!checkCode(phone, s(q, "msgCode"), r)) break;
                JSONObject who = userByPhone(phone);
                if (who == null) {
                    who = newUser(phone, s(q, "password"));
                    if (!s(q, "nickName").isEmpty()) who.put("nickName", s(q, "nickName"));
                    who.put("icon", s(q, "icon"));
                }
                db.insert("thirdBind", o("_uid", who.getString("id"), "uin", uin, "type", s(q, "type")));
                r.put("description", "绑定成功");
                break;
            }
            case "UPDATE_USERINFO": {
                String kind = s(q, "type"), value = s(q, "value");
                if (kind.equals("2")) {
                    String phone = s(q, "newPhoneNo");
                    if (userByPhone(phone) != null) { fail(r, 3, "该手机号已注册"); break; }
                    if (!checkCode(phone, s(q, "msgCode"), r)) break;
                    u.put("phoneNo", phone);
                } else if (kind.equals("5")) {
                    JSONArray tags = new JSONArray();
                    for (String id : value.split(",")) {
                        JSONObject tag = db.find("interestTag", "id", id.trim());
                        if (tag != null) tags.add(Store.out(tag, uid));
                    }
                    u.put("interestTags", tags);
                } else if ("0 1 3 4".contains(kind) && !kind.isEmpty()) {
                    String[] field = {"icon", "nickName", "", "gender", "birthday"};
                    u.put(field[Integer.parseInt(kind)], kind.equals("0") ? s(q, "icon") : kind.equals("1") ? s(q, "nickName") : value);
                } else {
                    fail(r, 1, "参数错误");
                    break;
                }
                r.put("description", "修改成功");
                break;
            }
            case "GET_MYINFO":
                r.putAll(o("onlineTotals", s(u, "todayOnline"), "pointsNums", select("pointSend", true, uid).size(),
                        "scopeSendingNums", select("batch", true, uid).size() + select("adMessage", true, uid).size(),
                        "broadcastNums", select("broadcast", true, uid).size()));
                break;
            case "UNREAD_MESSAGE_COUNT": {
                int unread = 0;
                for (JSONObject m : select("message", true, uid)) if (!"1".equals(s(m, "status"))) unread++;
                r.putAll(o("count", unread, "postReplyCnt", Math.max(0, repliesTo(uid).size() - n(u, "_repliesSeen")), "newMoments", db.coll("moment").size() > n(u, "_momentsSeen") ? "1" : "0"));
                break;
            }
            case "GET_FORUM_POST_REPLY_MESSAGE": {
                List<JSONObject> l = repliesTo(uid);
                u.put("_repliesSeen", l.size());
                Collections.reverse(l);
                r.put("postReplyMessageList", page(l, q, 10, uid));
                break;
            }
            case "DATA_MIGRATION": {
                JSONObject old = db.find("legacy", "phoneNo", s(u, "phoneNo"));
                if (old == null || n(u, "isCancellation") != 1) { r.put("amount", ""); break; }
                credit(u, n(old, "coins"), "数据迁移", false);
                u.put("isCancellation", 0);
                db.remove("legacy", old);
                r.put("amount", String.valueOf(n(old, "coins")));
                break;
            }
            case "GET_USER_GROWTH_INFO": {
                JSONArray tasks = new JSONArray();
                for (Object task : Store.obj(cfg, "growth").getJSONArray("tasks")) {
                    tasks.add(Store.out((JSONObject) task, uid));
                    tasks.getJSONObject(tasks.size() - 1).put("taskStatus", taskStatus((JSONObject) task, u));
                }
                r.put("growthTaskInfoList", tasks);
                r.put("totalGrowthValue", n(u, "growth"));
                int month = 0;
                for (JSONObject g : select("growthLog", true, uid)) if (s(g, "createTime").startsWith(Store.today().substring(0, 7))) month += n(g, "growthValue");
                r.put("monthGrowthValue", month);
                break;
            }
            case "ADD_USER_GROWTH_VALUE": {
                JSONObject task = null;
                for (Object x : Store.obj(cfg, "growth").getJSONArray("tasks")) if (s((JSONObject) x, "taskId").equals(s(q, "taskId"))) task = (JSONObject) x;
                if (task == null) { fail(r, 1, "任务不存在"); break; }
                if (!"2".equals(taskStatus(task, u))) { fail(r, 1, "任务未完成或已领取"); break; }
                bump(u, "growth", n(task, "growthValue"));
                if (u.getJSONObject("_claimed") == null) u.put("_claimed", new JSONObject());
                u.getJSONObject("_claimed").put(s(task, "taskId"), Store.today());
                db.insert("growthLog", o("_uid", uid, "taskName", s(task, "taskName"), "growthValue", n(task, "growthValue"), "createTime", Store.now()));
                r.put("description", "领取成功");
                break;
            }
            case "QUERY_USER_GROWTH_LIST": {
                Map<String, JSONObject> days = new LinkedHashMap<String, JSONObject>();
                for (JSONObject g : select("growthLog", true, uid)) {
                    String day = s(g, "createTime").substring(0, 10);
                    if (!days.containsKey(day)) days.put(day, o("growthDate", day, "growthLogInfoList", new JSONArray()));
                    days.get(day).getJSONArray("growthLogInfoList").add(Store.out(g, uid));
                }
                r.put("growthLogResult", page(new ArrayList<JSONObject>(days.values()), q, 3, uid));
                break;
            }
            case "HOME_PAGE_SIGNEDINFO": {
                boolean signed = Store.today().equals(u.getString("_lastSign"));
                r.putAll(o("isTodaySigned", signed ? "1" : "0", "getCoins", signed ? s(u, "_signCoins") : "0", "keepDays", keepDays(u)));
                for (String k : "signedBannerUrl signedBannerType signedBannerImg".split(" ")) r.put(k, s(Store.obj(cfg, "signIn"), k));
                break;
            }
            case "HOME_PAGE_SIGNED_ADD": {
                if (Store.today().equals(u.getString("_lastSign"))) { fail(r, 1, "今天已经签到过了"); break; }
                int days = keepDays(u) + 1;
                JSONArray rewards = Store.obj(cfg, "signIn").getJSONArray("rewards");
                int coins = rewards.getIntValue(Math.min(days, rewards.size()) - 1);
                u.putAll(o("_keepDays", days, "_lastSign", Store.today(), "_signCoins", coins));
                credit(u, coins, "签到奖励", true);
                r.putAll(o("signedCoins", coins, "keepDays", days, "description", "签到成功"));
                break;
            }
            case "USER_UPDATE_BASEDATA": {
                JSONArray bundles = new JSONArray();
                for (Object w : JSON.parseArray(s(q, "param").isEmpty() ? "[]" : s(q, "param"))) {
                    JSONObject b = db.baseData.getJSONObject(s((JSONObject) w, "name"));
                    if (b == null) continue;
                    JSONArray data = new JSONArray();
                    for (Object item : b.getJSONArray("data")) if (Store.num((JSONObject) item, "version") > Store.num((JSONObject) w, "maxVerNo")) data.add(item);
                    bundles.add(o("name", s((JSONObject) w, "name"), "maxVerNo", s(b, "maxVerNo"), "data", data));
                }
                r.put("dataBundle", bundles);
                break;
            }
            case "HOME_PAGE": {
                JSONObject all = new JSONObject();
                r.put("indexBannerMapList", page(regional("banner", q), all, 0, uid));
                r.put("welfareList", page(regional("welfare", q), all, 0, uid));
                r.put("notificationList", page(regional("notification", q), all, 0, uid));
                JSONArray old = new JSONArray();
                for (JSONObject b : regional("banner", q)) old.add(o("imgUrl", b.get("img"), "pageUrl", b.get("url")));
                r.put("BannerList", old);
                int today = 0, rank = 1;
                for (JSONObject c : select("coinLog", true, uid)) if (s(c, "occurType").equals("1") && s(c, "createTime").startsWith(Store.today())) today += n(c, "occurAmount");
                for (JSONObject other : db.coll("user")) if (n(other, "growth") > n(u, "growth")) rank++;
                r.put("personDataMap", o("isCancellation", n(u, "isCancellation"), "totalGrowth", n(u, "growth"), "todayCoins", today,
                        "monthRanking", rank, "monthRankingUrl", s(Store.obj(cfg, "pages"), "monthRanking")));
                break;
            }
            case "UPDATE_IOS_VERSION":
            case "UPDATE_BLUETOOTH": {
                JSONObject v = Store.obj(cfg, t.equals("UPDATE_BLUETOOTH") ? "firmware" : "appVersion");
                // the app is compared by serial number, a device by its firmware version ("V2.1"; serialNumber is its model)
                boolean newer = t.equals("UPDATE_BLUETOOTH") ? newerVersion(s(v, "Version"), s(q, "Version"))
                        : Store.num(v, "serialNumber") > Store.num(q, "serialNumber");
                r.putAll(v);
                r.put("url", newer ? s(v, "url") : "");
                r.put("type", newer ? "1" : "0");
                break;
            }
            case "GET_BOOT_SCREEN_LIST":
                r.put("data", o("list", page(db.coll("bootAd"), new JSONObject(), 0, ""), "isSwitch", s(Store.obj(cfg, "bootScreen"), "isSwitch")));
                break;
            case "DRIVER_PROPERTY": {
                // income only (spending and withdrawals are no income), one bar a day or, cycleType 1, a week (its Monday)
                plays(u); // plays of the caller's devices so far pay before the figures are read
                Map<String, Integer> days = new LinkedHashMap<String, Integer>();
                int broadcast = 0, pullNew = 0, free = 0, lastDay = 0;
                List<JSONObject> log = select("coinLog", true, uid);
                Collections.reverse(log);
                for (JSONObject c : log) {
                    String day = s(c, "createTime").substring(0, 10), what = s(c, "vehicleName");
                    int amount = n(c, "occurAmount");
                    if (!s(c, "occurType").equals("1")) continue;
                    String bar = s(q, "cycleType").equals("1") ? monday(day) : day;
                    days.put(bar, (days.containsKey(bar) ? days.get(bar) : 0) + amount);
                    lastDay += day.equals(yesterday()) ? amount : 0;
                    broadcast += what.startsWith("广告收益") ? amount : 0;
                    pullNew += what.startsWith("拉新") ? amount : 0;
                    free += what.startsWith("签到") ? amount : 0;
                }
                JSONArray list = new JSONArray();
                for (Map.Entry<String, Integer> e : days.entrySet()) list.add(o("occureDate", e.getKey(), "occurAmount", e.getValue()));
                r.putAll(o("propertyList", list, "availablecoins", n(u, "coins"), "currentcoins", n(u, "coins"), "freezecoins", n(u, "frozen"),
                        "totalcoins", n(u, "coins") + n(u, "frozen"), "availableFree", n(u, "free"), "lastdaycoins", lastDay,
                        "totalBroadcastCoins", broadcast, "totalPullNewCoins", pullNew, "totalFreeCoins", free));
                break;
            }
            case "GET_DRIVER_PROPERTY":
            case "GET_AVAILABLE_ASSETS": {
                int running = 0;
                for (JSONObject b : select("batch", true, uid)) if ("0 3 4 5".contains(s(b, "status"))) running++;
                r.putAll(o("scopSendingCount", running, "balance", n(u, "coins"), "availableDeposit", n(u, "coins")));
                break;
            }
            case "ADD_RECHARGE_ORDER": {
                if (n(q, "money") <= 0) { fail(r, 1, "充值金额不正确"); break; }
                JSONObject order = fields(q);
                order.putAll(o("_uid", uid, "payStatus", "0", "createTime", Store.now()));
                r.putAll(o("orderNum", db.insert("recharge", order).getString("id"), "payStatus", "0"));
                break;
            }
            case "WITHDRAWAL_PAGE_MESSAGE": {
                JSONObject w = Store.obj(cfg, "withdraw");
                List<JSONObject> cards = select("bankCard", true, uid);
                JSONObject card = cards.isEmpty() ? null : cards.get(0);
                r.putAll(w);
                r.putAll(o("balance", n(u, "coins"), "availableFree", n(u, "free"), "fullName", s(u, "driverName"), "payTreasureAccount", s(u, "_alipay"),
                        "oneRemainMoney", Math.max(0, n(w, "oneMoney") - sumToday("applyCash", "price", uid)),
                        "bankName", s(card, "bankName"), "bankCardNo", tail(s(card, "cardNo")), "bankCardId", s(card, "id")));
                break;
            }
            case "BANKCARD_LIST": {
                // the app shows "尾号:" before the number: lists carry its last four digits
                JSONArray cards = page(select("bankCard", true, uid), q, 10, uid);
                for (Object c : cards) ((JSONObject) c).put("cardNo", tail(s((JSONObject) c, "cardNo")));
                r.put("bankCardList", cards);
                break;
            }
            case "APPLY_CASH": {
                JSONObject w = Store.obj(cfg, "withdraw");
                // price is in yuan, as Tixian shows it; coins are thousandths of a yuan (Tixian hands MoneyDetal price * 1000)
                int price = n(q, "price"), coins = (int) Math.round(Store.num(q, "price") * 1000);
                if (!"1".equals(s(u, "driverStatus"))) { fail(r, 1, "请先完成实名认证"); break; }
                if (price < n(w, "oneMinMoney") || sumToday("applyCash", "price", uid) + price > n(w, "oneMoney")) { fail(r, 1, "提现金额超出限制"); break; }
                if (coins > n(u, "coins") - n(u, "free")) { fail(r, 1, "可提现余额不足"); break; }
                credit(u, -coins, "提现", false);
                if ("1".equals(s(q, "payAccountType"))) u.put("_alipay", s(q, "payAccount"));
                JSONObject a = fields(q);
                a.putAll(o("_uid", uid, "createTime", Store.now()));
                r.putAll(o("applyId", db.insert("applyCash", a).getString("id"), "description", "提现申请已提交"));
                break;
            }
            case "APPLICATION_DEVICE": {
                if (!q.containsKey("sn")) {
                    JSONObject apply = fields(q);
                    apply.putAll(o("_uid", uid, "status", "0", "createTime", Store.now()));
                    db.insert("deviceApply", apply);
                    r.putAll(o("bindingMessage", "", "description", "申请已提交"));
                    break;
                }
                String sn = s(q, "sn").trim(), plate = s(q, "plateCode").trim();
                if (sn.isEmpty() || plate.isEmpty()) { fail(r, 1, "请输入设备号和车牌号"); break; }
                JSONObject dev = db.find("device", "sn", sn);
                if (dev == null) { fail(r, 1, "设备编号不存在，请核对后重新输入"); break; }
                if (Store.mine(dev, uid)) { fail(r, 1, "您已绑定该设备"); break; }
                if (!s(dev, "_uid").isEmpty()) {
                    db.insert("dms", o("sn", sn, "driverId", uid, "mobile", s(u, "phoneNo"), "parentId", s(dev, "_uid"), "status", "0"));
                    r.put("bindingMessage", "该设备已被绑定，已向管理员申请关联");
                    break;
                }
                dev.putAll(o("plateCode", plate, "driverParentId", uid, "_uid", uid));
                db.shape("device", dev);
                for (JSONObject c : select("car", true, uid)) if (plate.equals(s(c, "plateCode"))) c.put("sn", sn);
                r.putAll(o("bindingMessage", "", "description", "绑定成功"));
                break;
            }
            case "UNBUNDLING_DEVICE": {
                JSONObject dev = db.find("device", "sn", s(q, "sn"));
                if (dev == null || !Store.mine(dev, uid)) { fail(r, 1, "未绑定该设备"); break; }
                release(dev, uid);
                for (JSONObject c : select("car", true, uid)) if (s(dev, "sn").equals(s(c, "sn"))) c.put("sn", "");
                r.put("description", "解绑成功");
                break;
            }
            case "UPDATE_HIGH_BEAM_REMINDER":
                // hours come as the hour and "00" ("1900") and are read back as the hour ("19"); the chosen
                // sensitivity is stored with its name, which the screen shows
                for (String k : "startTime endTime".split(" ")) if (s(q, k).length() > 2) q.put(k, s(q, k).substring(0, s(q, k).length() - 2));
                for (Object x : Store.obj(cfg, "carFilm").getJSONArray("sensitivityListMap")) {
                    if (s((JSONObject) x, "sensitivityType").equals(s(q, "sensitivityType"))) q.put("sensitivityValue", s((JSONObject) x, "sensitivityValue"));
                }
                table(OPS.get(type), q, u, r);
                break;
            case "GET_MYDEVICES":
                // each device's badge: the join requests that wait for its owner
                for (JSONObject dev : select("device", true, uid)) {
                    int waiting = 0;
                    for (JSONObject m : db.coll("dms")) if (s(m, "sn").equals(s(dev, "sn")) && s(m, "status").equals("0")) waiting++;
                    dev.put("msCount", String.valueOf(waiting));
                }
                table(OPS.get(type), q, u, r);
                break;
            case "ADD_USER_VEHICLE":
            case "UPDATE_USER_VEHICLE":
                // a licence photo sends the car to review ("3"); a plate alone leaves it uncertified ("0")
                q.put("status", s(q, "licenseUrl").isEmpty() ? "0" : "3");
                table(OPS.get(type), q, u, r);
                break;
            case "VEHICLE_TRACK": {
                // the points a device of the caller reported from startTime to endTime ("yyyy-MM-dd HH:mm", both minutes included)
                JSONObject dev = db.find("device", "sn", s(q, "deviceSn"));
                if (dev == null || !Store.mine(dev, uid)) { fail(r, 1, "未绑定该设备"); break; }
                String from = s(q, "startTime"), to = s(q, "endTime") + ":59";
                List<JSONObject> l = new ArrayList<JSONObject>();
                for (JSONObject p : db.coll("track")) {
                    String at = s(p, "time");
                    if (s(p, "deviceSn").equals(s(dev, "sn")) && at.compareTo(from) >= 0 && at.compareTo(to) <= 0) l.add(p);
                }
                r.put("trackList", page(l, new JSONObject(), 0, uid));
                break;
            }
            case "GET_DEVICEONLINE_INFO": {
                String online = "0";
                for (JSONObject d : select("device", true, uid)) if ("1".equals(s(d, "isOnline"))) online = "1";
                r.put("isOnline", online);
                break;
            }
            case "DRIVER_MASTER_SLAVE": {
                JSONObject dev = db.find("device", "plateCode", s(q, "plateCode"));
                if (dev == null) { fail(r, 1, "未找到该车牌的设备"); break; }
                if (Store.mine(dev, uid)) { fail(r, 1, "您已关联该设备"); break; }
                db.insert("dms", o("sn", s(dev, "sn"), "driverId", uid, "mobile", s(u, "phoneNo"), "parentId", s(dev, "_uid"), "status", "0"));
                r.put("description", "申请已发送");
                break;
            }
            case "UPDATE_STATUS_DMS":
                for (Object x : items(q, "dmsInfo")) {
                    JSONObject dev = db.find("device", "sn", s((JSONObject) x, "sn"));
                    String driver = s((JSONObject) x, "driverId"), status = s(q, "status");
                    if (dev == null || !uid.equals(s(dev, "_uid"))) { fail(r, 1, "只有管理员可以操作"); break; }
                    for (JSONObject d : db.coll("dms")) if (s(d, "sn").equals(s(dev, "sn")) && driver.equals(s(d, "driverId"))) d.put("status", status);
                    dev.getJSONArray("_members").remove(driver);
                    if (status.equals("1")) dev.getJSONArray("_members").add(driver);
                }
                break;
            case "TRANSFER_DMS": {
                JSONObject dev = db.find("device", "sn", s(q, "sn"));
                String driver = s(q, "driverId");
                if (dev == null || !uid.equals(s(dev, "_uid"))) { fail(r, 1, "只有管理员可以操作"); break; }
                if (!dev.getJSONArray("_members").remove(driver)) { fail(r, 1, "该用户不是设备成员"); break; }
                dev.getJSONArray("_members").add(uid);
                dev.putAll(o("_uid", driver, "driverParentId", driver));
                break;
            }
            case "MDM_EMOJI_LIST": {
                // the pictures panel: the system's single pictures and my own drawn ones (type 5)
                JSONArray sys = new JSONArray(), mine = new JSONArray();
                for (JSONObject p : db.coll("pic")) {
                    if (Store.mine(p, uid) && s(p, "type").equals("5")) mine.add(Store.out(p, uid));
                    else if (!p.containsKey("_uid") && s(p, "type").equals("mono")) sys.add(Store.out(p, uid));
                }
                r.putAll(o("sysEmojiList", sys, "userEmojiList", mine));
                break;
            }
            case "MDM_EMOJI_USER_LIST":
            case "MDM_ANIMATION_USER_LIST": {
                // type "1": the caller's own drawn pictures (5) or animations (6); "0": the system's (mono, animation)
                boolean anim = t.equals("MDM_ANIMATION_USER_LIST"), own = s(q, "type").equals("1");
                String want = own ? (anim ? "6" : "5") : (anim ? "animation" : "mono");
                List<JSONObject> l = new ArrayList<JSONObject>();
                for (JSONObject p : select("pic", own, uid)) if (s(p, "type").equals(want) && (own || !p.containsKey("_uid"))) l.add(p);
                r.put("userEmojiList", page(l, q, 10, uid));
                break;
            }
            case "MDM_ANIMATION_LIST":
            case "MDM_PHRASE_LIST": {
                boolean anim = t.equals("MDM_ANIMATION_LIST");
                JSONArray mono = new JSONArray(), sys = new JSONArray(), mine = new JSONArray();
                for (JSONObject p : db.coll(anim ? "pic" : "mdmPhrase")) {
                    if (Store.mine(p, uid)) { if (!anim || s(p, "type").equals("6")) mine.add(Store.out(p, uid)); }
                    else if (!p.containsKey("_uid")) (s(p, "type").equals("mono") ? mono : sys).add(Store.out(p, uid));
                }
                if (anim) r.putAll(o("resultSysMonoList", mono, "sysAnimationList", sys, "userAnimationList", mine));
                else r.putAll(o("sysPhraseList", sys, "userPhraseList", mine));
                break;
            }
            case "EXPECT_VEHICLENUM":
                r.put("count", carsNear(q));
                break;
            case "CONSUMPTION_EXPECTED_AMOUNT":
                r.put("expectedAmount", (int) (Store.num(q, "carsCount") * Math.max(1, Store.num(q, "timeInterval")) * Store.num(Store.obj(cfg, "adCost"), "perCar")));
                break;
            case "GET_CARCOUNT_AND_CONSUM":
            case "GET_CAR_CNT_CONSUME": {
                int cars = carsNear(q), slots = q.get("timeArray") instanceof JSONArray ? q.getJSONArray("timeArray").size() : 1;
                r.putAll(o("count", cars, "sum", (int) (cars * Math.max(1, slots) * Store.num(Store.obj(cfg, "adCost"), "perCar"))));
                break;
            }
            case "UPDATE_SCOPSENDING_STATUS": {
                JSONObject ad = ownRecord("scopeSending", "id", s(q, "adId"), uid);
                if (ad == null) { fail(r, 1, "记录不存在"); break; }
                if (!"0".equals(s(ad, "status"))) { fail(r, 1, "当前状态不能取消"); break; }
                ad.put("status", s(q, "status"));
                if ("2".equals(s(q, "status"))) refund(u, ad);
                break;
            }
            case "ADD_BATCH_SCOPE_BUDGET": {
                JSONObject b = ownRecord("batch", "id", s(q, "scopeBatchNo"), uid);
                int coins = n(q, "coins");
                if (b == null) { fail(r, 1, "记录不存在"); break; }
                if (coins <= 0) { fail(r, 1, "请输入追加金额"); break; }
                if (!spend(u, coins, "追加广告预算", r)) break;
                bump(b, "totalBudget", coins);
                bump(b, "_paid", coins);
                r.put("description", "追加成功");
                break;
            }
            case "BATCH_SCOPE_LIST":
            case "GET_AD_MESSAGE_LIST": {
                boolean batch = t.equals("BATCH_SCOPE_LIST");
                String status = s(q, batch ? "scopeStatus" : "status");
                int[] counts = new int[6];
                List<JSONObject> l = new ArrayList<JSONObject>();
                for (JSONObject b : select(batch ? "batch" : "adMessage", true, uid)) {
                    if (!batch) settle(b);
                    counts[Math.min(5, n(b, "status"))]++;
                    if (status.isEmpty() || status.equals(s(b, "status"))) l.add(b);
                }
                JSONArray count = new JSONArray(), views = new JSONArray();
                for (int i = 0; i < counts.length; i++) count.add(o("status", String.valueOf(i), "count", counts[i]));
                for (Object x : page(l, q, 10, uid)) views.add(adView((JSONObject) x));
                r.putAll(o("count", count, "scopeInfo", views));
                if (!batch) r.put("adMessageList", JSON.parse(views.toJSONString())); // a copy: a repeated object would go out as a "$ref"
                break;
            }
            case "BATCH_SCOPE_SUB_LIST": {
                JSONObject b = ownRecord("batch", "id", s(q, "scopeBatchNo"), uid);
                if (b == null) { fail(r, 1, "记录不存在"); break; }
                JSONArray subs = new JSONArray(), info = b.getJSONArray("scopeInfo");
                for (int i = 0; i < info.size(); i++) {
                    JSONArray times = info.getJSONObject(i).getJSONArray("timeArray");
                    JSONObject sub = adView(b), first = times == null || times.isEmpty() ? null : times.getJSONObject(0);
                    sub.putAll(o("scopeId", s(b, "id") + "-" + i, "content", s(info.getJSONObject(i), "content"),
                            "startTime", s(first, "startTime"), "endTime", times == null || times.isEmpty() ? "" : s(times.getJSONObject(times.size() - 1), "endTime")));
                    subs.add(sub);
                }
                r.put("scopeInfo", subs);
                break;
            }
            case "AD_MESSAGE_PLAN_LIST": {
                // every user's playing and waiting ads of the region (area 99 = all regions), with the publisher's phone
                JSONArray plans = new JSONArray();
                for (JSONObject ad : select("adMessage", false, uid)) {
                    settle(ad);
                    if (!(s(ad, "status").equals("0") || s(ad, "status").equals("1"))
                            || !s(q, "area").equals("99") && !s(q, "area").equals(s(ad, "area"))) continue;
                    JSONArray times = ad.getJSONArray("timeList");
                    JSONObject plan = Store.out(ad, uid);
                    // the slots' length, in the publish screen's form ("2小时30分", "2小时")
                    long minutes = 0;
                    for (int i = 0; i < times.size(); i++) {
                        minutes += (seconds(s(times.getJSONObject(i), "endTime")) - seconds(s(times.getJSONObject(i), "startTime"))) / 60;
                    }
                    plan.put("totalTime", minutes / 60 + "小时" + (minutes % 60 == 0 ? "" : minutes % 60 + "分"));
                    plan.putAll(o("planStartTime", times.isEmpty() ? "" : s(times.getJSONObject(0), "startTime"),
                            "planEndTime", times.isEmpty() ? "" : s(times.getJSONObject(times.size() - 1), "endTime"),
                            "mobile", s(db.find("user", "id", s(ad, "_uid")), "phoneNo")));
                    plans.add(0, plan); // newest first
                }
                r.put("scopeMsgList", plans);
                break;
            }
            case "CLEAR_SCOPE_SENDING":
                // the caller's finished and cancelled ads (all-ads status 2 and 5, batch status 1 and 2) go
                for (JSONObject ad : select("adMessage", true, uid)) {
                    settle(ad);
                    if ("2 5".contains(s(ad, "status"))) { refund(u, ad); db.remove("adMessage", ad); }
                }
                for (JSONObject b : select("batch", true, uid)) if ("1 2".contains(s(b, "status"))) { refund(u, b); db.remove("batch", b); }
                r.put("description", "清除成功");
                break;
            case "BATCH_SCOPE_STATUS":
            case "UPDATE_AD_MESSAGE": {
                boolean batch = t.equals("BATCH_SCOPE_STATUS");
                String id = s(q, batch ? "scopeBatchNo" : "adId");
                JSONObject ad = ownRecord(batch ? "batch" : "adMessage", "id", id.isEmpty() ? s(q, "scopeId").replaceAll("-\\d+$", "") : id, uid);
                if (ad == null) { fail(r, 1, "记录不存在"); break; }
                if (!batch) settle(ad);
                String option = s(q, "optionStatus"), status = s(ad, "status");
                // batch tabs send 0 cancel, 1 pause, 2 delete, 3 resume (status 0 wait, 1 finish, 2 cancel, 3 now, 4 audit, 5 stop);
                // the all-ads tabs send 0 cancel, 2 delete, 3 pause, 4 resume (status 0 now, 1 wait, 2 finish, 3 audit, 4 paused, 5 cancelled)
                String action = batch ? (option.equals("0") ? "cancel" : option.equals("1") ? "pause" : option.equals("2") ? "delete" : "resume")
                        : (option.equals("0") ? "cancel" : option.equals("2") ? "delete" : option.equals("3") ? "pause" : "resume");
                String playing = batch ? "3" : "0", paused = batch ? "5" : "4";
                if (action.equals("cancel") && (batch ? "0 3 4" : "1 3").contains(status)) {
                    ad.put("status", batch ? "2" : "5");
                    refund(u, ad);
                } else if (action.equals("delete") && (batch ? "1 2 5" : "2 5").contains(status)) {
                    refund(u, ad);
                    db.remove(batch ? "batch" : "adMessage", ad);
                } else if (action.equals("pause") && status.equals(playing) || action.equals("resume") && status.equals(paused)) {
                    ad.put("status", status.equals(playing) ? paused : playing);
                } else {
                    fail(r, 1, "当前状态不允许此操作");
                }
                break;
            }
            case "GET_DROADCASTDETAILS":
            case "AD_MESSAGE_BROADCAST": {
                List<JSONObject> plays = plays(u);
                if (t.equals("AD_MESSAGE_BROADCAST")) {
                    // play details: one row a day with its play count and income
                    Map<String, JSONObject> days = new LinkedHashMap<String, JSONObject>();
                    for (JSONObject p : plays) {
                        String day = s(p, "replyTime").substring(0, 10);
                        if (!days.containsKey(day)) days.put(day, o("createTime", day, "playCount", 0, "totalPrice", "0.0"));
                        bump(days.get(day), "playCount", 1);
                        // the screen shows the amount with its decimal point: "2.0", "2.5"
                        days.get(day).put("totalPrice", String.valueOf(Store.num(days.get(day), "totalPrice") + Store.num(p, "income")));
                    }
                    plays = new ArrayList<JSONObject>(days.values());
                }
                r.put("droadcastDetailsLists", page(plays, q, 15, uid));
                break;
            }
            case "APPMALL_GOODSLIST": {
                // type: 0 recommended (seed order), 1 popular (buyers), 2 price up, 3 price down, 4 newest first
                final String sort = s(q, "type");
                List<JSONObject> l = new ArrayList<JSONObject>();
                for (JSONObject g : db.coll("goods")) if (matches(OPS.get(type), q, g)) l.add(g);
                if (sort.equals("4")) Collections.reverse(l);
                else if (!sort.isEmpty() && !sort.equals("0")) Collections.sort(l, (a, b) -> sort.equals("1") ? n(b, "buyers") - n(a, "buyers")
                        : sort.equals("2") ? n(a, "minPrice") - n(b, "minPrice") : n(b, "minPrice") - n(a, "minPrice"));
                r.put("goodsList", page(l, q, 10, uid));
                break;
            }
            case "QUERY_PROVIDER_STORE_INFO_LIST": {
                // the provider's stores, nearest to the caller's lng/lat first, with the distance in km
                double lng = Store.num(q, "lng"), lat = Store.num(q, "lat");
                List<JSONObject> l = new ArrayList<JSONObject>();
                for (JSONObject st : db.coll("store")) {
                    if (!s(st, "providerId").equals(s(q, "providerId"))) continue;
                    double dx = (Store.num(st, "longitude") - lng) * 111320 * Math.cos(Math.toRadians(lat)), dy = (Store.num(st, "latitude") - lat) * 110540;
                    JSONObject out = Store.out(st, uid);
                    out.putAll(o("merchantId", s(st, "id"), "distance", String.valueOf(Math.round(Math.sqrt(dx * dx + dy * dy) / 100) / 10.0)));
                    l.add(out);
                }
                Collections.sort(l, (a, b) -> Double.compare(Store.num(a, "distance"), Store.num(b, "distance")));
                r.put("storeList", new JSONArray(new ArrayList<Object>(l)));
                break;
            }
            case "ADD_SHOPPING_CAR": {
                JSONObject g = db.find("goods", "id", s(q, "goodsId")), item = null;
                if (g == null || n(q, "goodsCount") <= 0) { fail(r, 1, "商品或数量不正确"); break; }
                for (JSONObject c : select("cart", true, uid)) {
                    if (s(c, "goodsId").equals(s(g, "id")) && s(c, "normsOne").equals(s(q, "normsOne"))) item = c;
                }
                int total = n(q, "goodsCount") + n(item, "goodsCount");
                if (total > n(g, "goodsStock")) { fail(r, 1, "库存不足"); break; }
                if (item == null) {
                    item = o("_uid", uid, "goodsId", s(g, "id"), "normsOne", s(q, "normsOne"), "small_img", s(g, "smallImg"),
                            "supplierId", s(g, "providerId"), "supplierName", s(g, "goodsProvide"), "status", "1");
                    for (String k : "goodsName isLimit goodsType isRushToBuy isUseCoupon goodsCategoryId goodsSubCategoryId isVehicleVerified specifyStore".split(" ")) item.put(k, s(g, k));
                    db.insert("cart", item);
                }
                item.putAll(o("price", unitPrice(g, s(q, "normsOne")), "goodsCount", String.valueOf(total)));
                r.put("description", "已加入购物车");
                break;
            }
            case "LIST_SHOPPING_CAR": {
                Map<String, JSONObject> groups = new LinkedHashMap<String, JSONObject>();
                for (JSONObject c : select("cart", true, uid)) {
                    String sid = s(c, "supplierId");
                    if (!groups.containsKey(sid)) groups.put(sid, o("supplierId", sid, "supplierName", s(c, "supplierName"), "goodsList", new JSONArray()));
                    groups.get(sid).getJSONArray("goodsList").add(Store.out(c, uid));
                }
                r.put("shoppingCarList", new JSONArray(new ArrayList<Object>(groups.values())));
                break;
            }
            case "UPDATE_SHOPPING_CAR":
                for (Object x : items(q, "cartList")) {
                    JSONObject c = ownRecord("cart", "id", s((JSONObject) x, "id"), uid);
                    JSONObject g = c == null ? null : db.find("goods", "id", s(c, "goodsId"));
                    int count = n((JSONObject) x, "goodsCount");
                    if (g == null || count <= 0 || count > n(g, "goodsStock")) { fail(r, 1, "商品或库存不足"); break; }
                    if (((JSONObject) x).containsKey("normsOne")) c.put("normsOne", s((JSONObject) x, "normsOne"));
                    c.putAll(o("goodsCount", String.valueOf(count), "price", unitPrice(g, s(c, "normsOne"))));
                }
                break;
            case "GET_USE_COUPON_LIST": {
                // the caller's unused coupons of the shop
                List<JSONObject> l = new ArrayList<JSONObject>();
                for (JSONObject c : select("coupon", true, uid)) if (s(c, "belongShopId").equals(s(q, "belongShopId")) && s(c, "status").equals("0")) l.add(c);
                r.put("list", page(l, q, 10, uid));
                break;
            }
            case "ADD_BULK_ORDER":
                addOrders(q, u, r);
                break;
            case "GET_ORDER_LIST":
            case "GET_ORDER_SUMMARY": {
                String kind = s(q, "type");
                List<JSONObject> l = new ArrayList<JSONObject>();
                int[] counts = new int[5];
                for (JSONObject x : select("order", true, uid)) {
                    if (x.containsKey("_deleted")) continue;
                    counts[orderStage(x)]++;
                    if (kind.isEmpty() || kind.equals("0") || kind.equals(String.valueOf(orderStage(x)))) l.add(x);
                }
                JSONArray summary = new JSONArray();
                for (int i = 1; i < counts.length; i++) summary.add(o("type", String.valueOf(i), "count", counts[i]));
                if (t.equals("GET_ORDER_LIST")) r.put("orderList", page(l, q, 10, uid));
                else r.put("summary", summary);
                break;
            }
            case "UPDATE_ORDER_STATUS": {
                JSONObject x = ownRecord("order", "orderNum", s(q, "orderNum"), uid);
                if (x == null || x.containsKey("_deleted")) { fail(r, 1, "订单不存在"); break; }
                String to = s(q, "status"), st = s(x, "status");
                if (to.equals("5") && orderStage(x) == 1) {
                    x.put("status", "5");
                    for (String cid : s(x, "coupon").split(",")) { // a cancelled order gives its coupons back
                        JSONObject c = ownRecord("coupon", "id", cid.trim(), uid);
                        if (c != null) c.put("status", "0");
                    }
                    for (Object line : x.getJSONArray("goodsList")) bump(db.find("goods", "id", s((JSONObject) line, "goodsId")), "goodsStock", n((JSONObject) line, "goodsCount"));
                } else if (to.equals("4") && st.equals("6")) {
                    x.putAll(o("status", "4", "commentsStatus", "0"));
                    for (Object line : x.getJSONArray("goodsList")) ((JSONObject) line).put("commentsStatus", "0");
                } else if (Arrays.asList("3", "7", "12", "13", "14").contains(to) && Arrays.asList("2", "4", "5", "9", "11").contains(st)) {
                    x.put("_deleted", true);
                } else {
                    fail(r, 1, "订单状态不允许此操作");
                }
                break;
            }
            case "CONTINUED_PAYMENT_ORDER":
                pay(q, u, r);
                break;
            case "ADD_GOODS_COMMENTS":
                // a first review (type 0) of a received order, or one follow-up (type 1); one comment per goods line
                for (Object x : q.getJSONArray("commentsList")) {
                    JSONObject c = (JSONObject) x, order = ownRecord("order", "orderNum", s(c, "orderNum"), uid);
                    boolean follow = s(c, "type").equals("1");
                    if (order == null || order.containsKey("_deleted") || (follow ? !s(order, "commentsStatus").equals("1") : orderStage(order) != 4)) {
                        fail(r, 1, "该订单不能评价");
                        break;
                    }
                    for (Object line : order.getJSONArray("goodsList")) {
                        JSONObject rec = fields(c);
                        rec.putAll(o("_uid", uid, "goodsId", s((JSONObject) line, "goodsId"), "goodsName", s((JSONObject) line, "goodsName"),
                                "nickName", s(u, "nickName"), "icon", s(u, "icon"), "createTime", Store.now()));
                        db.insert("comment", rec);
                        ((JSONObject) line).put("commentsStatus", follow ? "2" : "1");
                    }
                    order.put("commentsStatus", follow ? "2" : "1");
                    r.put("description", "评价成功");
                }
                break;
            case "GET_GOODS_INFO": {
                JSONObject g = db.find("goods", "id", s(q, "goodsId"));
                if (g == null) { fail(r, 1, "记录不存在"); break; }
                r.putAll(Store.out(g, uid));
                List<JSONObject> cs = new ArrayList<JSONObject>();
                int stars = 0;
                for (JSONObject c : db.coll("comment")) if (s(c, "goodsId").equals(s(g, "id"))) { cs.add(c); stars += n(c, "rating"); }
                if (!cs.isEmpty()) {
                    JSONObject last = cs.get(cs.size() - 1);
                    r.putAll(o("totalComments", String.valueOf(cs.size()), "avgRating", String.valueOf((float) stars / cs.size()),
                            "lastComments", o("icon", s(last, "icon"), "nickName", s(last, "nickName"), "comments", s(last, "comments"))));
                }
                break;
            }
            case "GET_FORUM_POST_LIST": {
                // the list shows how long ago a post was made: its time in seconds since 1970 (the detail keeps the date)
                JSONArray posts = page(db.coll("post"), q, 10, uid);
                for (Object x : posts) ((JSONObject) x).put("createTime", String.valueOf(seconds(s((JSONObject) x, "createTime"))));
                r.putAll(o("postList", posts, "momentsList", JSON.parse(posts.toJSONString())));
                break;
            }
            case "ADD_FORUM_POST_PRAISE": {
                boolean reply = !s(q, "replyId").isEmpty() && !s(q, "replyId").equals("0");
                JSONObject rec = db.find(reply ? "reply" : "post", "id", s(q, reply ? "replyId" : "postId"));
                if (rec == null) { fail(r, 1, "记录不存在"); break; }
                JSONArray praise = rec.getJSONArray("_praise");
                praise.remove(uid);
                if (s(q, "type").equals("0")) praise.add(uid);
                rec.put("praiseNum", praise.size());
                break;
            }
            case "ADD_FORUM_POST_REPLY": {
                JSONObject post = db.find("post", "id", s(q, "postId")), floor = db.find("reply", "id", s(q, "replyFloorId"));
                if (post == null) { fail(r, 1, "帖子不存在"); break; }
                if (s(q, "content").trim().isEmpty()) { fail(r, 1, "请输入回复内容"); break; }
                JSONObject info = floor == null ? new JSONObject() : o("content", s(floor, "content"), "createTime", s(floor, "createTime"),
                        "nickname", s(floor, "nickname"), "replyFloorNum", s(floor, "floorNum"));
                db.insert("reply", o("_uid", uid, "_to", s(floor != null ? floor : post, "_uid"), "postId", s(post, "id"), "title", s(post, "title"),
                        "userId", uid, "nickname", s(u, "nickName"), "headImg", s(u, "icon"), "content", s(q, "content"),
                        "myContent", floor != null ? s(floor, "content") : s(post, "title"), "createTime", Store.now(),
                        "floorNum", n(post, "replyNum") + 1, "replyInfo", info));
                bump(post, "replyNum", 1);
                r.put("description", "回复成功");
                break;
            }
            case "GET_USERSPREAD_CFG": {
                // done: the friends who bound a device through my poster
                int done = 0;
                for (JSONObject p : select("pullNew", true, uid)) done += "1".equals(s(p, "status")) ? 1 : 0;
                r.putAll(Store.obj(cfg, "spread"));
                r.put("done", String.valueOf(done));
                break;
            }
            case "GET_PULL_NEW_DETAIL": {
                JSONObject data = o("bindNum", 0, "noActivation", 0);
                data.putAll(Store.obj(cfg, "pullNew"));
                for (JSONObject p : select("pullNew", true, uid)) bump(data, "1".equals(s(p, "status")) ? "bindNum" : "noActivation", 1);
                r.put("data", data);
                break;
            }
            default:
                return false;
        }
        return true;
    }

    /**
     * What the caller's devices play: others' running ads (status 0) whose scope (metres) reaches a device's last
     * reported position, while the caller accepts ads (isReceiveMsg "0"). Each play (an ad on a device) pays the
     * device's owner the per-car cost once, out of the ad's budget.
     */
    private List<JSONObject> plays(JSONObject u) {
        String uid = u.getString("id");
        int perCar = n(Store.obj(db.config, "adCost"), "perCar");
        List<JSONObject> plays = new ArrayList<JSONObject>();
        for (JSONObject d : "0".equals(s(u, "isReceiveMsg")) ? select("device", true, uid) : new ArrayList<JSONObject>()) {
            for (JSONObject ad : db.coll("adMessage")) {
                double lat = Store.num(ad, "latitude"), dx = (Store.num(d, "posE") - Store.num(ad, "longitude")) * 111320 * Math.cos(Math.toRadians(lat));
                double dy = (Store.num(d, "posN") - lat) * 110540;
                if (s(d, "posE").isEmpty() || !s(ad, "status").equals("0") || Store.mine(ad, uid) || Math.sqrt(dx * dx + dy * dy) > Store.num(ad, "scope")) continue;
                if (ad.getJSONArray("_playedOn") == null) ad.put("_playedOn", new JSONArray());
                if (!ad.getJSONArray("_playedOn").contains(s(d, "sn"))) {
                    ad.getJSONArray("_playedOn").add(s(d, "sn"));
                    credit(u, perCar, "广告收益", false);
                    bump(ad, "consumerBudget", perCar);
                    JSONObject advertiser = db.find("user", "id", s(ad, "_uid"));
                    if (advertiser != null) advertiser.put("frozen", Math.max(0, n(advertiser, "frozen") - perCar));
                }
                plays.add(0, o("content", s(ad, "content"), "replyTime", s(ad, "createTime"), "income", String.valueOf(perCar),
                        "played", 1, "sended", 1, "deviceSn", s(d, "sn"), "plateCode", s(d, "plateCode")));
            }
        }
        return plays;
    }

    /**
     * A friend came through the poster of the user with phone: signed up (sn empty, status "0") or bound
     * device sn (status "1"), which pays the referrer the poster's reward once.
     */
    void referral(String phone, String friendPhone, String sn) {
        JSONObject u = userByPhone(phone);
        if (u == null) throw new IllegalArgumentException("no user " + phone);
        JSONObject rec = null;
        for (JSONObject p : select("pullNew", true, u.getString("id"))) if (friendPhone.equals(s(p, "mobile"))) rec = p;
        if (rec == null) rec = db.insert("pullNew", o("_uid", u.getString("id"), "mobile", friendPhone, "sn", "", "status", "0"));
        rec.put("dateTime", Store.now().substring(0, 16));
        if (sn != null && !sn.isEmpty() && !"1".equals(s(rec, "status"))) {
            rec.putAll(o("sn", sn, "status", "1"));
            credit(u, n(Store.obj(db.config, "pullNew"), "pullNewCoins"), "拉新奖励", false);
        }
    }

    /** A device reports where it is: its position now, and a point of its track. */
    void report(String sn, double longitude, double latitude) {
        JSONObject dev = db.find("device", "sn", sn);
        if (dev == null) throw new IllegalArgumentException("no device " + sn);
        dev.putAll(o("posE", String.valueOf(longitude), "posN", String.valueOf(latitude), "isOnline", "1"));
        db.insert("track", o("deviceSn", sn, "posE", longitude, "posN", latitude, "time", Store.now()));
    }

    /** Bookkeeping after an upload: avatar ("1"), feedback image ("<problemID>_8"), withdrawal proof. */
    void uploaded(String kind, JSONObject u, String target, String filename, String url) {
        String uid = u.getString("id");
        if (kind.equals("photo") && filename.equals("1")) {
            u.put("icon", url);
        } else if (kind.equals("photo") && filename.matches("\\d+_8")) {
            JSONObject f = ownRecord("feedback", "id", filename.substring(0, filename.indexOf('_')), uid);
            if (f != null) f.getJSONArray("imgs").add(url);
        } else if (kind.equals("img")) {
            JSONObject a = ownRecord("applyCash", "id", target, uid);
            if (a != null) a.putAll(o("proofUrl", url, "isReUploadPhoto", "0"));
        }
    }

    private List<JSONObject> repliesTo(String uid) {
        List<JSONObject> l = new ArrayList<JSONObject>();
        for (JSONObject rep : db.coll("reply")) if (uid.equals(s(rep, "_to")) && !uid.equals(s(rep, "_uid"))) l.add(rep);
        return l;
    }

    private int keepDays(JSONObject u) {
        String last = s(u, "_lastSign");
        return last.equals(Store.today()) || last.equals(yesterday()) ? n(u, "_keepDays") : 0;
    }

    /** "1" not done yet, "2" claimable, "3" claimed (share tasks: once a day). */
    private String taskStatus(JSONObject task, JSONObject u) {
        String uid = u.getString("id"), kind = s(task, "kind");
        String when = s(u.getJSONObject("_claimed"), s(task, "taskId"));
        if (kind.equals("share")) return when.equals(Store.today()) ? "3" : "2";
        if (!when.isEmpty()) return "3";
        boolean done = false;
        if (kind.equals("profile")) done = !s(u, "birthday").isEmpty() && !s(u, "icon").isEmpty() && !u.getJSONArray("interestTags").isEmpty();
        else if (kind.equals("car")) for (JSONObject c : select("car", true, uid)) done |= "1".equals(s(c, "status"));
        else if (kind.equals("device")) done = !select("device", true, uid).isEmpty();
        else if (kind.equals("ad")) done = !select("adMessage", true, uid).isEmpty() || !select("batch", true, uid).isEmpty();
        return done ? "2" : "1";
    }

    /** Devices (of all users) with a position within the request's radius (metres) of its longitude/latitude. */
    private int carsNear(JSONObject q) {
        int count = 0;
        double lon = Store.num(q, "longitude"), lat = Store.num(q, "latitude");
        for (JSONObject d : db.coll("device")) {
            double dx = (Store.num(d, "posE") - lon) * 111320 * Math.cos(Math.toRadians(lat)), dy = (Store.num(d, "posN") - lat) * 110540;
            if (Store.num(d, "posE") != 0 && Math.sqrt(dx * dx + dy * dy) <= Store.num(q, "radius")) count++;
        }
        return count;
    }

    /** List form of an ad batch / ad message for the circle tabs (wait, now, finish, cancel, all). */
    private JSONObject adView(JSONObject b) {
        JSONObject v = Store.out(b, "");
        JSONArray times = b.getJSONArray("timeList"), info = b.getJSONArray("scopeInfo");
        if ((times == null || times.isEmpty()) && info != null && !info.isEmpty()) {
            times = info.getJSONObject(0).getJSONArray("timeArray");
            v.put("content", s(info.getJSONObject(0), "content"));
        }
        JSONObject first = times == null || times.isEmpty() ? null : times.getJSONObject(0);
        v.putAll(o("startTime", s(first, "startTime"), "endTime", s(first, "endTime"), "scopeId", s(b, "id"), "scopeBatchId", s(b, "id"),
                "timeList", times == null ? new JSONArray() : times, "maxTime", s(first, "endTime"), "advertisingDetail", s(v, "content")));
        JSONObject detail = new JSONObject(true);
        for (String k : "scopeId address scope startTime endTime content status".split(" ")) detail.put(k, v.get(k));
        v.put("scopeDetailBean", detail);
        return v;
    }

    /** Unit price of a goods item: the price of the chosen specification ("name:value;...@id#id"), else its minimum price. */
    private static int unitPrice(JSONObject g, String norms) {
        String ids = norms.substring(norms.lastIndexOf('@') + 1);
        for (Object x : g.getJSONArray("stockDetailList")) {
            if (s((JSONObject) x, "specificationValues").equals(ids)) return n((JSONObject) x, "price");
        }
        return n(g, "minPrice");
    }

    /** Order list tab: 1 unpaid, 2 to ship, 3 to receive, 4 to review, 0 other. */
    private static int orderStage(JSONObject x) {
        String st = s(x, "status");
        return st.equals("0") && s(x, "payStatus").equals("0") ? 1 : st.equals("1") ? 2 : st.equals("6") ? 3
                : st.equals("4") && s(x, "commentsStatus").equals("0") ? 4 : 0;
    }

    /** One unpaid order per supplier group; prices and stock come from the goods, bought items leave the cart. */
    private void addOrders(JSONObject q, JSONObject u, JSONObject r) {
        String uid = u.getString("id");
        JSONArray groups = q.get("orderList") instanceof JSONArray ? q.getJSONArray("orderList") : new JSONArray();
        if (q.get("goodsList") instanceof JSONArray) groups.add(o("goodsList", q.getJSONArray("goodsList")));
        String addressee = s(q, "addressee") + s(q, "addresseeName"), address = s(q, "address") + s(q, "addresseeAddress");
        if (addressee.isEmpty() || address.isEmpty()) { fail(r, 1, "请填写收货地址"); return; }
        List<JSONObject> orders = new ArrayList<JSONObject>();
        for (Object grp : groups) {
            JSONArray lines = new JSONArray();
            int total = 0, count = 0, off = 0;
            String provider = "", shop = "";
            for (Object x : ((JSONObject) grp).getJSONArray("goodsList")) {
                JSONObject it = (JSONObject) x, g = db.find("goods", "id", s(it, "goodsId") + s(it, "goodsID"));
                int k = n(it, "goodsCount");
                if (g == null || k <= 0 || k > n(g, "goodsStock")) { fail(r, 1, "商品不存在或库存不足"); return; }
                if (!it.containsKey("normsOne")) it.put("normsOne", s(it, "norms"));
                if (!it.containsKey("id")) it.put("id", s(it, "shopCarId"));
                int price = unitPrice(g, s(it, "normsOne"));
                lines.add(o("goodsId", s(g, "id"), "goodsName", s(g, "goodsName"), "goodsSmallImg", s(g, "smallImg"), "goodsCount", String.valueOf(k),
                        "normsOne", s(it, "normsOne"), "price", price, "goodsType", s(g, "goodsType"), "goodsTypeValue", s(it, "goodsTypeValue"),
                        "goodsItemStatus", "0", "commentsStatus", "", "retailSales", "", "_cartId", s(it, "id"),
                        "downLessRatio", s(g, "downLessRatio"), "logisticalNum", "", "logisticalType", "", "retailSalesMap", new JSONObject()));
                total += price * k;
                count += k;
                provider = s(g, "goodsProvide");
                shop = s(g, "providerId");
            }
            // the group's picked coupons (unused ones of its shop) come off its price
            for (String cid : s((JSONObject) grp, "coupon").split(",")) {
                JSONObject c = ownRecord("coupon", "id", cid.trim(), uid);
                if (c != null && s(c, "belongShopId").equals(shop) && s(c, "status").equals("0")) {
                    off += n(c, "price");
                    c.put("status", "1"); // used by this order
                }
            }
            off = Math.min(off, total);
            if (!lines.isEmpty()) orders.add(o("providerName", provider, "goodsList", lines, "totalPrice", total - off, "price", total, "goodsCount", count,
                    "coupon", s((JSONObject) grp, "coupon"), "couponAmount", String.valueOf(off)));
        }
        if (orders.isEmpty()) { fail(r, 1, "请选择商品"); return; }
        JSONArray ids = new JSONArray();
        for (JSONObject x : orders) {
            // commentsStatus: "" nothing to review yet, "0" received and not reviewed, "1" reviewed, "2" followed up
            x.putAll(o("_uid", uid, "status", "0", "payStatus", "0", "payType", "99", "commentsStatus", "", "createTime", Store.now(),
                    "addressee", addressee, "address", address, "addresseeMobile", s(q, "addresseeMobile"), "remark", s(q, "remark"),
                    "logisticalNum", "", "logisticalType", "", "retailSalesMap", new JSONObject()));
            ids.add(db.insert("order", x).getString("id"));
            x.put("orderNum", x.getString("id"));
            for (Object line : x.getJSONArray("goodsList")) {
                bump(db.find("goods", "id", s((JSONObject) line, "goodsId")), "goodsStock", -n((JSONObject) line, "goodsCount"));
                JSONObject c = ownRecord("cart", "id", s((JSONObject) line, "_cartId"), uid);
                if (c != null) db.remove("cart", c);
                ((JSONObject) line).remove("_cartId");
            }
        }
        r.put("orderIds", ids);
    }

    /** payType 0 pays with coins; Alipay (1) and WeChat (else) only get an order to show: nothing here ever pays them. */
    private void pay(JSONObject q, JSONObject u, JSONObject r) {
        String uid = u.getString("id"), payType = s(q, "payType");
        List<JSONObject> orders = new ArrayList<JSONObject>();
        int total = 0;
        for (String num : s(q, "orderNum").split(",")) {
            JSONObject x = ownRecord("order", "orderNum", num.trim(), uid);
            if (x == null || orderStage(x) != 1) { fail(r, 1, "订单不存在或已支付"); return; }
            orders.add(x);
            total += n(x, "totalPrice");
        }
        if (payType.equals("0")) {
            if (n(u, "coins") < total) { fail(r, -1000, "车车币不足"); return; }
            credit(u, -total, "商城消费", false);
            for (JSONObject x : orders) x.putAll(o("status", "1", "payStatus", "1", "payType", "0"));
            r.put("description", "支付成功");
            return;
        }
        String payNum = db.newId() + String.format("%06d", random.nextInt(1000000));
        for (JSONObject x : orders) x.putAll(o("payType", payType.equals("1") ? "1" : "2", "_payNum", payNum));
        JSONObject wx = Store.obj(db.config, "wxPay");
        if (payType.equals("1")) {
            r.putAll(o("paymentRMB", total, "batchPayNum", payNum, "extraComen", "", "rtnUrl", "pay/notify"));
        } else {
            // prepayId is made up from payNum and sign is left empty, whereas WeChat Pay issues
            // the prepay id from its own order call and needs a signed request, so the WeChat app
            // will not complete a payment with these values.
            r.putAll(o("appid", s(wx, "appid"), "partnerId", s(wx, "partnerId"), "prepayId", "prepay" + payNum, "packageValue", "Sign=WXPay",
                    "noncestr", Long.toHexString(random.nextLong()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", ""));
        }
        r.put("description", "订单待支付");
    }
}
