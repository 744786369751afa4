package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory state of the stand-in backend: named collections of JSON records. Every record has a
 * string "id"; records owned by a user carry "_uid" (keys starting with "_" never leave the
 * server). The seed file gives the first records ("data"), reply fragments ("config"), base data
 * M001/M002 ("baseData") and per collection "schema" {defaults, alias} applied on every write.
 */
class Store {
    final Map<String, List<JSONObject>> colls = new LinkedHashMap<String, List<JSONObject>>();
    final JSONObject config;
    final JSONObject baseData;
    private final JSONObject schema;
    private long nextId = 1000;

    /** base replaces "{base}" in the seed text, so seeded links point at this server. */
    Store(String seedText, String base) {
        JSONObject seed = JSON.parseObject(seedText.replace("{base}", base), Feature.OrderedField);
        config = obj(seed, "config");
        baseData = obj(seed, "baseData");
        schema = obj(seed, "schema");
        JSONObject data = obj(seed, "data");
        for (String name : data.keySet()) {
            JSONArray arr = data.getJSONArray(name);
            for (int i = 0; i < arr.size(); i++) {
                insert(name, arr.getJSONObject(i));
            }
        }
    }

    static JSONObject obj(JSONObject o, String key) {
        JSONObject v = o.getJSONObject(key);
        return v == null ? new JSONObject(true) : v;
    }

    List<JSONObject> coll(String name) {
        List<JSONObject> l = colls.get(name);
        if (l == null) {
            l = new ArrayList<JSONObject>();
            colls.put(name, l);
        }
        return l;
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    /** Adds rec to the collection, giving it an id if it has none, and applies the schema. */
    JSONObject insert(String name, JSONObject rec) {
        if (str(rec, "id").isEmpty()) {
            rec.put("id", newId());
        }
        shape(name, rec);
        coll(name).add(rec);
        return rec;
    }

    /** Fills missing keys from the collection's defaults and copies aliased fields (alias: to -> from). */
    void shape(String name, JSONObject rec) {
        JSONObject s = obj(schema, name);
        JSONObject def = obj(s, "defaults");
        for (String k : def.keySet()) {
            if (!rec.containsKey(k)) {
                Object v = def.get(k);
                rec.put(k, v instanceof JSON ? JSON.parse(JSON.toJSONString(v), Feature.OrderedField) : v);
            }
        }
        JSONObject alias = obj(s, "alias");
        for (String k : alias.keySet()) {
            Object v = rec.get(alias.getString(k));
            if (v != null) {
                rec.put(k, v);
            }
        }
    }

    JSONObject find(String name, String field, String value) {
        for (JSONObject r : coll(name)) {
            if (value != null && value.equals(str(r, field))) {
                return r;
            }
        }
        return null;
    }

    void remove(String name, JSONObject rec) {
        coll(name).remove(rec);
    }

    /** A record belongs to a user when it names them as owner or lists them among its members. */
    static boolean mine(JSONObject rec, String uid) {
        if (uid.equals(rec.getString("_uid"))) {
            return true;
        }
        JSONArray m = rec.getJSONArray("_members");
        return m != null && m.contains(uid);
    }

    /** The reply form of a record: internal keys dropped, isPraise worked out for the caller. */
    static JSONObject out(JSONObject rec, String uid) {
        JSONObject o = new JSONObject(true);
        for (Iterator<Map.Entry<String, Object>> it = rec.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Object> e = it.next();
            if (!e.getKey().startsWith("_")) {
                o.put(e.getKey(), e.getValue());
            }
        }
        JSONArray praise = rec.getJSONArray("_praise");
        if (praise != null) {
            o.put("isPraise", praise.contains(uid) ? "1" : "0");
        }
        return o;
    }

    static String str(JSONObject o, String key) {
        String s = o == null ? null : o.getString(key);
        return s == null ? "" : s;
    }

    /** A number sent as number or string ("12", "12.5"); 0 when absent or not a number. */
    static double num(JSONObject o, String key) {
        try {
            return Double.parseDouble(str(o, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return now().substring(0, 10);
    }
}
