/*
 * Turns each client action into the JSON text of one server request. Every builder gets a fresh
 * JSONObject from toJSONObject, directly or through the overload it delegates to, already carrying
 * the shared header fields; it then adds a msgType naming the operation, adds that operation's own
 * fields, and returns toString(). The class has no state of its own: values beyond the arguments
 * come from static getters on the application class, from Params and Constant, and in BasicMessage
 * from stored preferences. Each builder catches JSONException, prints the trace and still returns
 * whatever had been put before the failure. Several operations share one msgType and differ only
 * in the keys they send, and a few overloads pass null to drop an optional key, because
 * JSONObject.put with a null value removes the mapping instead of writing JSON null.
 */
package com.lanlatix.httpparams;

import android.content.Context;
import android.util.Log;

import com.lanlatix.application.lanlatixApplication;
import com.lanlatix.constant.Constant;
import com.lanlatix.genermethod.PreferencesUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static and there are no fields, so the class is used without instances; each
 * call creates and serializes its own JSONObject, so nothing from one request body carries into
 * the next.
 */
public class Parameters {
    /**
     * Both phoneNo and smsType pass through untouched; a null for either removes that key rather
     * than sending JSON null, and an empty string is sent as "" instead, so the two cases differ
     * on the wire.
     */
    public static String sendS_M_S(String phoneNo, String smsType) {
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_SMS_REQ");
            jsonStr.put("phoneNo", phoneNo);
            jsonStr.put("smsType", smsType);
        } catch (JSONException e) {
            // With literal keys and string or int values, put has nothing to reject, so this catch
            // mostly satisfies the checked exception; the same pattern repeats in every builder,
            // and the half-built object is still returned.
            e.printStackTrace();
        }
        // Log.e writes the whole body, header included, at error level under the tag jsonstr;
        // later builders log under jsonStr, and logcat tag filters are case-sensitive, so both
        // tags are needed to see every request.
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    /**
     * alias is filled from phoneNo as well, so both keys always carry the same value in this
     * request; unlike most lookups nearby, the body is returned without a Log.e call.
     */
    public static String Register(String phoneNo, String msgCode, String password) {
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_SIGN_UP_REQ");
            jsonStr.put("msgCode", msgCode);
            jsonStr.put("password", password);
            jsonStr.put("phoneNo", phoneNo);
            jsonStr.put("alias", phoneNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonStr.toString();
    }

    /**
     * Sends the same phoneNo, msgCode and password trio as Register under a different msgType and
     * without alias; like Register it is not passed to Log.e.
     */
    public static String Forget(String phoneNo, String msgCode, String password) {
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_RESET_PASSWORD_REQ");
            jsonStr.put("msgCode", msgCode);
            jsonStr.put("password", password);
            jsonStr.put("phoneNo", phoneNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonStr.toString();
    }


    /**
     * Looks a user up by phoneNo and alias together; either argument may be null, in which case
     * only that key is missing from the body.
     */
    public static String PersonMessage(String phoneNo, String alias) {
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_USERINFO_REQ");
            jsonStr.put("phoneNo", phoneNo);
            jsonStr.put("alias", alias);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    /**
     * 基础数据版本更新
     */
    public static String BasicMessage(String userID, Context context) {
        // The names here and the preference reads below are paired by index, so name[i] goes with
        // versionName[i]; adding a third name without a third read leaves versionName[2] null, and
        // put then drops maxVerNo from that entry.
        String[] name = {"M001", "M002"};
        String[] versionName = new String[name.length];
        // Each stored version falls back to "0" when no value has been saved under its key, so a
        // device that never stored one reports "0" for both names.
        versionName[0] = PreferencesUtils.getStringPreference(context, "MaxVersionM001", "0");
        versionName[1] = PreferencesUtils.getStringPreference(context, "MaxVersionM002", "0");
        JSONArray jsonArray = new JSONArray();
        try {
            // Builds one {name, maxVerNo} object per name; with nothing stored the array is
            // [{"name":"M001","maxVerNo":"0"},{"name":"M002","maxVerNo":"0"}].
            for (int i = 0; i < name.length; i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("name", name[i]);
                jsonObject.put("maxVerNo", versionName[i]);
                jsonArray.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The two try blocks are independent: a failure while building the array still lets this
        // part add msgType, userID and whatever array was built so far.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_USER_UPDATE_BASEDATA_REQ");
            jsonStr.put("userID", userID);
            // param receives the array's text, not the array itself, so the server gets a JSON
            // string with escaped quotes such as "param":"[{\"name\":\"M001\",...}]"; builders
            // like UpdateDeaultMessageNew put a JSONArray and send it nested instead.
            jsonStr.put("param", jsonArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    /**
     * id goes under categoryCode; page and rows are JSON numbers, so page 2 with rows 10 gives
     * "page":2,"rows":10. posE and posN are whatever the application class's getters return at the
     * moment of the call.
     */
    public static String Allbusinesses(String id, int page, int rows) {
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_COMMODITY_LIST_REQ");
            jsonStr.put("categoryCode", id);
            jsonStr.put("page", page);
            jsonStr.put("rows", rows);
            jsonStr.put("posE", lanlatixApplication.getposE());
            jsonStr.put("posN", lanlatixApplication.getposN());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    /**
     * One of four builders that send MSG_UPDATE_USERINFO_REQ; the fixed type separates them: "1"
     * here with nickName, "2" in UpdatePhone with newPhoneNo and msgCode, "0" in UpdatePhoto with
     * icon, while updateUserInfo takes the type from its caller and sends the new content under
     * value.
     */
    public static String UpdateNickName(String userID, String nickName) {
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_UPDATE_USERINFO_REQ");
            jsonStr.put("userID", userID);
            jsonStr.put("nickName", nickName);
            jsonStr.put("type", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    /**
     * Type "2" variant, and the only one of the fixed-type three that also carries msgCode; the
     * put order, userID before msgType, affects only key order in the text, not the content.
     */
    public static String UpdatePhone(String userID, String msgCode, String newPhoneNo) {
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("userID", userID);
            jsonStr.put("msgType", "MSG_UPDATE_USERINFO_REQ");
            jsonStr.put("msgCode", msgCode);
            jsonStr.put("newPhoneNo", newPhoneNo);
            jsonStr.put("type", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    /**
     * Type "0" variant; icon is sent as the string given, so whatever form the server expects for
     * an image must already be produced by the caller, since nothing here uploads or encodes it.
     */
    public static String UpdatePhoto(String userID, String icon) {
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("userID", userID);
            jsonStr.put("msgType", "MSG_UPDATE_USERINFO_REQ");
            jsonStr.put("icon", icon);
            jsonStr.put("type", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    /**
     * Old and new passwords travel side by side in one body; like Register and Forget, this one
     * returns without Log.e.
     */
    public static String UpdatePwd(String userID, String oldPassword, String newPassword) {
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_CHANGE_PASSWORD_REQ");
            jsonStr.put("userID", userID);
            jsonStr.put("oldPassword", oldPassword);
            jsonStr.put("newPassword", newPassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonStr.toString();
    }

    /**
     * Shares MSG_BANKCARD_LIST_REQ with mybanklist, but sends the id under userID where mybanklist
     * uses userId; JSON keys are case-sensitive, so the two bodies are not interchangeable.
     */
    public static String BackList(String userID) {
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_BANKCARD_LIST_REQ");
            jsonStr.put("userID", userID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    /**
     * cycleType is passed through as text, so a value like "1" arrives as "1"; its meaning is
     * fixed by the server, not here.
     */
    public static String TypeMoney(String userID, String cycleType) {
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("userID", userID);
            jsonStr.put("msgType", "MSG_DRIVER_PROPERTY_REQ");
            jsonStr.put("cycleType", cycleType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //首页
    public static String FirstPage(String userid) {
        // Same msgType as getHomePage, but this variant adds userID and the position held by the
        // application class, while getHomePage sends the header alone.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_HOME_PAGE_REQ");
            jsonStr.put("userID", userid);
            jsonStr.put("posE", lanlatixApplication.getposE());
            jsonStr.put("posN", lanlatixApplication.getposN());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    public static String getFirstPage(String userId) {
        // Sends a different msgType from FirstPage and carries no position, only userID.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_HOME_ADVERTISING_REQ");
            jsonStr.put("userID", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    public static String BuessMessage(String id) {
        // The id is sent unchanged under the key id; no lookup or validation happens before the
        // request is built.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_COMMODITY_DETAIL_REQ");
            jsonStr.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //我的车详细信息
    public static String mycarxq(String id) {
        // The id argument goes out under vehicleID, so callers pass a vehicle identifier here, not
        // a device serial as in unbind or getAir.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_VEHICLE_DETAILSINFO_REQ");
            jsonStr.put("vehicleID", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }


    //广告接收开关
    public static String updateAdSwitch(String sn, String isReceiveMsg) {
        // Keys the ad setting by device serial sn; isReceiveMsg sends a similar flag keyed by
        // vehicleId under another msgType, and isAcceptAdver keys it by userID, so the three are
        // not interchangeable.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_UPDATE_ADSETTING_REQ");
            jsonStr.put("isReceiveMsg", isReceiveMsg);
            jsonStr.put("sn", sn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //我的运营金账单
    public static String MoneyDatels(String userID, int page, int rows) {
        // Same msgType as mydetail, but page and rows are JSON numbers here (page 1 gives
        // "page":1) and strings there ("page":"1").
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_DRIVER_PROPERTY_DETAILS_REQ");
            jsonStr.put("userID", userID);
            jsonStr.put("page", page);
            jsonStr.put("rows", rows);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //接受指令接口
    public static String Receiveinstruction(String plateCodeArray) {
        // Shares MSG_UPDATE_RECEIVINGVEHICLE_REQ with ReceiveCars but sends only plateCodeArray,
        // with no userID or type; plateCodeArray is a plain string, so any list of plates must
        // already be joined or serialized by the caller.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_UPDATE_RECEIVINGVEHICLE_REQ");
            jsonStr.put("plateCodeArray", plateCodeArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //车辆接收的消息
    public static String Receivemessages(String userID, int page, int rows) {
        // Numeric page and rows, as in MoneyDatels, so paging values reach the server as JSON
        // numbers.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_VEHICLE_RECEIVEMSG_REQ");
            jsonStr.put("userID", userID);
            jsonStr.put("page", page);
            jsonStr.put("rows", rows);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //用户反馈
    public static String Userfeedback(String userID, String description) {
        // description is free text; JSONObject.toString escapes quotes, backslashes and control
        // characters itself, so callers pass the raw text without escaping it.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_ADD_FEEDBACK_REQ");
            jsonStr.put("userID", userID);
            jsonStr.put("description", description);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //车列表界面
    public static String MyCars(String userID, String searchKeyword, int page, int rows) {
        // searchKeyword may be null, which removes the key, while an empty string is sent as "";
        // the two cases produce different bodies.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_VEHICLEINFO_REQ");
            jsonStr.put("userID", userID);
            jsonStr.put("searchKeyword", searchKeyword);
            jsonStr.put("page", page);
            jsonStr.put("rows", rows);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //绑定接口
    public static String Binding(String userId, String sn, String plateCode) {
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            // This is the same msgType as ApplyEvmeTro, which sends the application form fields
            // instead of sn.
            jsonStr.put("msgType", "MSG_APPLICATION_DEVICE_REQ");
            jsonStr.put("sn", sn);
            // The userId parameter goes out under userID, the same spelling ApplyEvmeTro uses for
            // that key.
            jsonStr.put("userID", userId);
            jsonStr.put("plateCode", plateCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //车主资料接口
    public static String Ownerinformation(String userID) {
        // Needs only userID; MyMessage builds the same shape under a different msgType, so msgType
        // alone tells the two apart.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_DRIVERINFO_REQ");
            jsonStr.put("userID", userID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //个人信息
    public static String MyMessage(String userID) {
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_MYINFO_REQ");
            jsonStr.put("userID", userID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //首页报告
    public static String MyFMessage() {
        // Takes no arguments, so the header's uid and region are the only data in the body that
        // identify who asks.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_HOMEPAGE_REPORT_REQ");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //公告
    public static String MyNoTy() {
        // Like MyFMessage, the body is the header plus msgType and nothing else.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_NOTICE_REQ");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //申请设备
    public static String ApplyEvmeTro(String userID, String chargeType, String vehicleID, String userFullname, String idNo, String vehicleLicenceNo
            , String plateCode, String vehicleType, String models, String appointmentLocation, String appointmentTime) {
        // All eleven arguments are strings sent as given; a null for any one removes that key, so
        // an optional form field can be left out by passing null. appointmentTime is neither
        // parsed nor formatted here, so its format is whatever the caller produced.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_APPLICATION_DEVICE_REQ");
            jsonStr.put("userID", userID);
            jsonStr.put("chargeType", chargeType);
            jsonStr.put("vehicleID", vehicleID);
            jsonStr.put("userFullname", userFullname);
            jsonStr.put("idNo", idNo);
            jsonStr.put("vehicleLicenceNo", vehicleLicenceNo);
            jsonStr.put("plateCode", plateCode);
            jsonStr.put("vehicleType", vehicleType);
            jsonStr.put("models", models);
            jsonStr.put("appointmentLocation", appointmentLocation);
            jsonStr.put("appointmentTime", appointmentTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //获取设备申请信息
    public static String getEvmeTroMessage(String userID, String vehicleID) {
        // Reads back by the same userID and vehicleID pair that ApplyEvmeTro sends, under its own
        // msgType.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_APPLICATION_DEVICE_INFO_REQ");
            jsonStr.put("userID", userID);
            jsonStr.put("vehicleID", vehicleID);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //服务站
    public static String getFuWuZhan(String svcType, int page, int rows) {
        // Pages service stations of svcType with numeric page and rows, and attaches posE and posN
        // from the same application-class getters that Allbusinesses and FirstPage use.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_SVC_STATION_LIST_REQ");
            jsonStr.put("svcType", svcType);
            jsonStr.put("page", page);
            jsonStr.put("rows", rows);
            jsonStr.put("posE", lanlatixApplication.getposE());
            jsonStr.put("posN", lanlatixApplication.getposN());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //接受或者 拒绝接受广告
    public static String isReceiveMsg(String vehicleId, String isReceiveMsg) {
        // type is fixed at "2" for this MSG_UPDATE_DIVICE_REQ body, and the vehicle goes under
        // vehicleId with a lower-case d, unlike vehicleID in mycarxq and ApplyEvmeTro.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_UPDATE_DIVICE_REQ");
            jsonStr.put("type", "2");
            jsonStr.put("vehicleId", vehicleId);
            jsonStr.put("isReceiveMsg", isReceiveMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //更多
    public static String More(String userId) {
        // Sends the id under userId with a lower-case d, while builders such as getbind and
        // getAdSwitch use userID; keys are case-sensitive.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_APPLICATION_MORE_REQ");
            jsonStr.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //接车
    public static String ReceiveCars(String userId, String plateCodeArray, String type) {
        // Unlike Receiveinstruction, adds the caller's type and userID to plateCodeArray; type is
        // passed through as given.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_UPDATE_RECEIVINGVEHICLE_REQ");
            jsonStr.put("plateCodeArray", plateCodeArray);
            jsonStr.put("type", type);
            jsonStr.put("userID", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //获取广告设置
    public static String getAdSwitch(String userId) {
        // Reads the ad setting by userID, whereas updateAdSwitch writes it keyed by the device
        // serial sn.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_ADSETTING_REQ");
            jsonStr.put("userID", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //未读消息数
    public static String getCount(String userId) {
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_UNREAD_MESSAGE_COUNT_REQ");
            jsonStr.put("userID", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //消息列表接口
    public static String getMessgae(String userId, int page, int rows) {
        // status is fixed at "10", so every call asks with the same status value; page and rows
        // are JSON numbers.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_PERSON_MESSAGE_LIST_REQ");
            jsonStr.put("userID", userId);
            jsonStr.put("page", page);
            jsonStr.put("rows", rows);
            jsonStr.put("status", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //删除消息接口
    public static String DeleteMessgae(String msgId) {
        // msgId is a single string even though the msgType says BATCH, so any grouping of several
        // ids has to be done by the caller before this call.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_BATCH_DELETE_MESSAGE_REQ");
            jsonStr.put("msgId", msgId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //   删除我的快捷短语
    public static String DeleteMyAddmessage(String phraseID) {
        // Deletes by phraseID alone; no userID is sent, so the header's uid is the only user
        // identifier in the body.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_DRIVER_PHRASE_DELETE_REQ");
            jsonStr.put("phraseID", phraseID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //获取绑定列表信息
    public static String getbind(String userId) {
        // Header plus userID; the device list is keyed only by that id.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_MYDEVICES_REQ");
            jsonStr.put("userID", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //车膜及厂家信息列表
    public static String getMo() {
        // Takes no arguments; the body is the header plus msgType.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_DEVICE_CAR_FILM_LIST_REQ");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //解除绑定
    public static String unbind(String sn) {
        // Only the device serial is sent, with no userID, so the header's uid is the only user
        // identifier in the body.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_UNBUNDLING_DEVICE_REQ");
            jsonStr.put("sn", sn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //车内空气质量
    public static String getAir(String devSN) {
        // The serial goes under devSN, a third spelling next to sn and deviceSn used by other
        // builders; match the key to the builder, not to the argument name.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_VEHICLE_AIR_QUALITY_REQ");
            jsonStr.put("devSN", devSN);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //快捷短语列表
    public static String QuickOrder(int page, int rows) {
        // No user field is sent, unlike myOrder, so this pages a list not tied to any user id in
        // the body; page and rows are numbers.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_QUICK_PHRASE_REQ");
            jsonStr.put("page", page);
            jsonStr.put("rows", rows);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //添加我的短语
    public static String saveMyOrder(String userID, String content, String type) {
        // content and type pass through unchanged under userID; updateMyOrder sends the same pair
        // keyed by phraseID instead.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_DRIVER_PHRASE_ADD_REQ");
            jsonStr.put("userID", userID);
            jsonStr.put("content", content);
            jsonStr.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //添加我的短语（不带类型）: put with a null type leaves "type" out of the request
    public static String saveMyOrder(String userID, String content) {
        return saveMyOrder(userID, content, null);
    }

    //保存修改短语
    public static String updateMyOrder(String phraseID, String content, String type) {
        // There is no overload without type here, so callers that have none pass null explicitly,
        // which drops the type key from the body.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_DRIVER_PHRASE_UPDATE_REQ");
            jsonStr.put("phraseID", phraseID);
            jsonStr.put("content", content);
            jsonStr.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //	我的短语列表
    public static String myOrder(String userID, int page, int rows, String type) {
        // page and rows are JSON numbers alongside userID; type may be null, and the
        // three-argument overload below relies on that.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_DRIVER_PHRASE_LIST_REQ");
            jsonStr.put("page", page);
            jsonStr.put("rows", rows);
            jsonStr.put("userID", userID);
            jsonStr.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //	我的短语列表（不带类型）: put with a null type leaves "type" out of the request
    public static String myOrder(String userID, int page, int rows) {
        return myOrder(userID, page, rows, null);
    }

    //点击车推送一条信息
    public static String SendMessageSingle(String userID, String content, String showTime,
                                           int shinySwitch, String phraseID, String phraseType, String isLoop, String seqID) {
        // deviceType and type are fixed at "1"; shinySwitch is turned into text, so 1 goes out as
        // "shinySwitch":"1", not a number. bluetoothType and bsn are read from Constant and Params
        // when the body is built, so they reflect whatever Bluetooth state those hold at that
        // moment.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_ADD_AD_RECORD_REQ");
            jsonStr.put("deviceType", "1");
            jsonStr.put("type", "1");
            jsonStr.put("userID", userID);
            jsonStr.put("content", content);
            jsonStr.put("showTime", showTime);
            jsonStr.put("shinySwitch", shinySwitch + "");
            jsonStr.put("phraseID", phraseID);
            jsonStr.put("phraseType", phraseType);
            jsonStr.put("isLoop", isLoop);
            jsonStr.put("bluetoothType", Constant.isBluetoothSendMessage);
            jsonStr.put("bsn", Params.getConntectBuletoothSN());
            // seqId is added only when the caller gives one; the key is spelled seqId while the
            // parameter is seqID.
            if (seqID != null) {
                jsonStr.put("seqId", seqID);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //点击车推送一条信息
    public static String SendMessageSingle(String userID, String content, String showTime,
                                           int shinySwitch, String phraseID, String phraseType, String isLoop) {
        // Same body as the eight-argument overload minus seqId; neither overload calls the other,
        // so a field added to one has to be added to both to keep them in step.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_ADD_AD_RECORD_REQ");
            jsonStr.put("deviceType", "1");
            jsonStr.put("type", "1");
            jsonStr.put("userID", userID);
            jsonStr.put("content", content);
            jsonStr.put("showTime", showTime);
            jsonStr.put("shinySwitch", shinySwitch + "");
            jsonStr.put("phraseID", phraseID);
            jsonStr.put("phraseType", phraseType);
            jsonStr.put("isLoop", isLoop);
            jsonStr.put("bluetoothType", Constant.isBluetoothSendMessage);
            jsonStr.put("bsn", Params.getConntectBuletoothSN());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //点击车推送一条信息（不带循环）: put with a null isLoop leaves "isLoop" out of the request
    public static String SendMessageSingle(String userID, String content, String showTime,
                                           int shinySwitch, String phraseID, String phraseType) {
        return SendMessageSingle(userID, content, showTime, shinySwitch, phraseID, phraseType, (String) null);
    }

    //退出登录
    public static String Exit(String userID) {
        // Only userID besides the header.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_USER_LOGOUT_REQ");
            jsonStr.put("userID", userID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //	获得消息详情
    public static String Read(String userID, String msgID, String type) {
        // msgID uses a capital ID here, while DeleteMessgae sends msgId; type is passed through as
        // given.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_MESSAGE_DETIAL_REQ");
            jsonStr.put("userID", userID);
            jsonStr.put("msgID", msgID);
            jsonStr.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //	开关灯调光
    public static String ChangeLight(String sn, String brightness) {
        // isBluetooth is fixed at "1" here, while UpdateLight2 and UpdateDeaultMessage ask
        // Params.isUseBluetoothSet(); sn comes from the caller and deviceSn from
        // Params.getConntectBuletoothSN(), so one body can carry two serials.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_DEVICE_DIMMING_REQ");
            jsonStr.put("sn", sn);
            jsonStr.put("brightness", brightness);
            jsonStr.put("isBluetooth", "1");
            jsonStr.put("deviceSn", Params.getConntectBuletoothSN());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //高亮灯状态
    public static String GetLight(String sn) {
        // Reads the high-beam reminder state by device serial sn only.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_HIGH_BEAM_REMINDER_REQ");
            jsonStr.put("sn", sn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //修改高亮灯接口
    public static String UpdateLight(String userId, String sn, String lightType, String reminderText
            , String startTime, String endTime, String carFilmType, String modelsType, String messageThanking) {
        // One of two builders for MSG_UPDATE_HIGH_BEAM_REMINDER_REQ: this one carries userID,
        // carFilmType and modelsType and no Bluetooth fields, while UpdateLight2 drops those three
        // and adds sensitivityType, brightnessColor and the isBluetooth and deviceSn pair.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_UPDATE_HIGH_BEAM_REMINDER_REQ");
            jsonStr.put("userID", userId);
            jsonStr.put("sn", sn);
            jsonStr.put("lightType", lightType);
            jsonStr.put("reminderText", reminderText);
            // startTime and endTime are sent as the caller formatted them; nothing here checks
            // that start precedes end.
            jsonStr.put("startTime", startTime);
            jsonStr.put("endTime", endTime);
            jsonStr.put("carFilmType", carFilmType);
            jsonStr.put("modelsType", modelsType);
            jsonStr.put("messageThanking", messageThanking);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //修改高亮灯接口
    public static String UpdateLight2(String sn, String lightType, String reminderText, String messageThanking
            , String sensitivityType, String startTime, String endTime, String brightnessColor) {
        // isBluetooth and deviceSn are read from Params when the body is built, so calling this
        // before Params holds the Bluetooth state sends whatever it returns then.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_UPDATE_HIGH_BEAM_REMINDER_REQ");
            jsonStr.put("sn", sn);
            jsonStr.put("lightType", lightType);
            jsonStr.put("reminderText", reminderText);
            jsonStr.put("startTime", startTime);
            jsonStr.put("endTime", endTime);
            jsonStr.put("sensitivityType", sensitivityType);
            jsonStr.put("messageThanking", messageThanking);
            jsonStr.put("isBluetooth", Params.isUseBluetoothSet());
            jsonStr.put("deviceSn", Params.getConntectBuletoothSN());
            jsonStr.put("brightnessColor", brightnessColor);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //	获取默认显示语
    public static String getDeaultMessage(String userId) {
        // Uses MSG_GET_NEW_DEFAULT_MESSAGE_REQ, the same family as UpdateDeaultMessageNew's
        // MSG_UPDATE_NEW_DEFAULT_MESSAGE_REQ, not MSG_UPDATE_DEFAULT_MESSAGE_REQ.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_NEW_DEFAULT_MESSAGE_REQ");
            jsonStr.put("userID", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //一键默认
    public static String setDeaultAllLight(String userId) {
        // Header plus userID; no brightness value is sent, only the request itself.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_DEVICE_DEFAULT_DIMMING_REQ");
            jsonStr.put("userID", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //	修改默认显示语
    public static String UpdateDeaultMessage(String userId, String standbyDisplay, String messageContent) {
        // messageContent is a plain string and standbyDisplay comes from the caller, whereas
        // UpdateDeaultMessageNew fixes standbyDisplay at "1" and adds a structured contentJson;
        // the Bluetooth pair is read from Params at call time.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_UPDATE_DEFAULT_MESSAGE_REQ");
            jsonStr.put("userID", userId);
            jsonStr.put("standbyDisplay", standbyDisplay);
            jsonStr.put("messageContent", messageContent);
            jsonStr.put("isBluetooth", Params.isUseBluetoothSet());
            jsonStr.put("deviceSn", Params.getConntectBuletoothSN());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //	修改默认显示语新版本
    public static String UpdateDeaultMessageNew(String userId, String content, JSONArray contentJson
            , String tranMethod, String sn) {
        // contentJson is put as a JSONArray, so it appears nested in the output as
        // "contentJson":[...] rather than as escaped text, and a null array drops the key;
        // standbyDisplay is "1" on every call.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_UPDATE_NEW_DEFAULT_MESSAGE_REQ");
            jsonStr.put("userID", userId);
            jsonStr.put("standbyDisplay", "1");
            jsonStr.put("content", content);
            jsonStr.put("contentJson", contentJson);
            jsonStr.put("tranMethod", tranMethod);
            jsonStr.put("sn", sn);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //	获取默认显示语
    public static String getDeault(String userId) {
        // Sends userId with a lower-case d under a third default-message msgType,
        // MSG_OBTAIN_MESSAGE_REQ.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_OBTAIN_MESSAGE_REQ");
            jsonStr.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //	获取预估车辆数
    public static String getCars(String longitude, String latitude, String radius, String startTime, String endTime) {
        // All five inputs are strings, so coordinates, radius and times reach the server in
        // whatever format the caller produced; no unit conversion or range check happens here.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_EXPECT_VEHICLENUM_REQ");
            jsonStr.put("longitude", longitude);
            jsonStr.put("latitude", latitude);
            jsonStr.put("radius", radius);
            jsonStr.put("startTime", startTime);
            jsonStr.put("endTime", endTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //	获取预估消费金额
    public static String getCoins(int carsCount, String timeInterval, String planStartTime, String planEndTime, String longitude, String latitude, String scope) {
        // carsCount is a JSON number (30 gives "carsCount":30) while the other values are strings,
        // and timeType is fixed at "1".
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_CONSUMPTION_EXPECTED_AMOUNT_REQ");
            jsonStr.put("carsCount", carsCount);
            jsonStr.put("timeInterval", timeInterval);
            jsonStr.put("timeType", "1");
            jsonStr.put("planStartTime", planStartTime);
            jsonStr.put("planEndTime", planEndTime);
            jsonStr.put("longitude", longitude);
            jsonStr.put("latitude", latitude);
            jsonStr.put("scope", scope);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //	获取我所有运营币
    public static String getAllConis(String userId) {
        // Header plus userID under MSG_GET_DRIVER_PROPERTY_REQ, distinct from TypeMoney's
        // MSG_DRIVER_PROPERTY_REQ.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_DRIVER_PROPERTY_REQ");
            jsonStr.put("userID", userId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //	获取所有的投放记录
    public static String getAllSendmessage(String userId, int page, int rows) {
        // Numeric page and rows with userID.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_SCOPSENDING_LIST_REQ");
            jsonStr.put("userID", userId);
            jsonStr.put("page", page);
            jsonStr.put("rows", rows);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //	获取投放记录详情
    public static String gemessage(String userId, String adId) {
        // Identifies one record by userID and adId together.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_SCOPSENDING_DETAIL_REQ");
            jsonStr.put("userID", userId);
            jsonStr.put("adId", adId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //	修改圈定广播
    public static String updatacrclemessage(String userId, String adId, String context, String planStartTime, String
            planEndTime, String expectedPrice, String longitude, String latitude, String scope, String address, int cunt) {
        // cunt is sent as a number under carNo here, so 5 gives "carNo":5, while addcrclemessage
        // sends "carNo":"5"; the same key carries two JSON types depending on the builder. The
        // parameter named context is a plain string sent under the key context.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_UPDATE_SCOPSENDING_REQ");
            jsonStr.put("userID", userId);
            jsonStr.put("adId", adId);
            jsonStr.put("context", context);
            jsonStr.put("planStartTime", planStartTime);
            jsonStr.put("planEndTime", planEndTime);
            jsonStr.put("expectedPrice", expectedPrice);
            jsonStr.put("longitude", longitude);
            jsonStr.put("latitude", latitude);
            jsonStr.put("scope", scope);
            jsonStr.put("address", address);
            jsonStr.put("carNo", cunt);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //	增加圈定广播
    public static String addcrclemessage(String userId, String context, String planStartTime, String planEndTime, String expectedPrice
            , String longitude, String latitude, String scope, String address, int cunt) {
        // Same fields as updatacrclemessage minus adId, with carNo converted to text through cunt
        // + "".
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_ADD_SCOPSENDING_REQ");
            jsonStr.put("userID", userId);
            jsonStr.put("context", context);
            jsonStr.put("planStartTime", planStartTime);
            jsonStr.put("planEndTime", planEndTime);
            jsonStr.put("expectedPrice", expectedPrice);
            jsonStr.put("longitude", longitude);
            jsonStr.put("latitude", latitude);
            jsonStr.put("scope", scope);
            jsonStr.put("address", address);
            jsonStr.put("carNo", cunt + "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //			增加转载圈定广播投放  方案
    public static String addcrclemessage2(String userId, String context, String planStartTime, String planEndTime
            , String longitude, String latitude, String scope, String address, String days) {
        // Uses its own msgType and carries days but no expectedPrice or carNo; days is a string
        // passed through.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_ADD_SCOPETURNSENDING_REQ");
            jsonStr.put("userID", userId);
            jsonStr.put("context", context);
            jsonStr.put("planStartTime", planStartTime);
            jsonStr.put("planEndTime", planEndTime);
            jsonStr.put("longitude", longitude);
            jsonStr.put("latitude", latitude);
            jsonStr.put("scope", scope);
            jsonStr.put("address", address);
            jsonStr.put("days", days);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //				广播停播和删除
    public static String canclecrclemessage(String userId, String adId, String status) {
        // One msgType serves both stopping and deleting; status is what separates the two, with
        // values defined by the server.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_UPDATE_SCOPSENDING_STATUS_REQ");
            jsonStr.put("userID", userId);
            jsonStr.put("adId", adId);
            jsonStr.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //				发票申请接口
    public static String shenqingfapiao(String userId, String messageId, String billingAmount, String invoiceTitle
            , String consignee, String contactPhone, String provinceCode, String cityCode, String countyCode, String address) {
        // Keyed by userId and messageId, while applyInvoice sends a similar address form keyed by
        // scopeBatchNo with no user id; billingAmount is a string, so its decimal format is the
        // caller's.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_APPLICATION_INVOICE_REQ");
            jsonStr.put("userId", userId);
            jsonStr.put("messageId", messageId);
            jsonStr.put("billingAmount", billingAmount);
            jsonStr.put("invoiceTitle", invoiceTitle);
            jsonStr.put("consignee", consignee);
            jsonStr.put("contactPhone", contactPhone);
            jsonStr.put("provinceCode", provinceCode);
            jsonStr.put("cityCode", cityCode);
            jsonStr.put("countyCode", countyCode);
            jsonStr.put("address", address);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //				详情发送邮箱
    public static String aplydetail(String userId, String messageId, String sendEmail) {
        // sendEmail is sent as given; no address format is checked before the request is built.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_CIRCLE_EMAIL_REQ");
            jsonStr.put("userId", userId);
            jsonStr.put("messageId", messageId);
            jsonStr.put("sendEmail", sendEmail);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //				运营金明细
    public static String mydetail(String userID, int page, int rows) {
        // page and rows become strings through + "", so page 3 gives "page":"3" where MoneyDatels
        // would send "page":3.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_DRIVER_PROPERTY_DETAILS_REQ");
            jsonStr.put("userID", userID);
            jsonStr.put("page", page + "");
            jsonStr.put("rows", rows + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //				创建充值订单
    public static String georderod(String userID, String money) {
        // money is already a String, so "" + money changes only the null case: a null money
        // becomes the text "null" instead of dropping the key. payType "2" and thirdType "0" are
        // fixed here, while paySubmit lets its caller choose payType.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_ADD_RECHARGE_ORDER_REQ");
            jsonStr.put("userID", userID);
            jsonStr.put("money", "" + money);
            jsonStr.put("payType", "2");
            jsonStr.put("thirdType", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //				提现界面
    public static String tixian(String userId) {
        // Header plus userId with a lower-case d.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_WITHDRAWAL_PAGE_MESSAGE_REQ");
            jsonStr.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //				实名验证
    public static String yanzheng(String userId, String fullName, String idCard, String mobile, String msgCode) {
        // Sends name, ID card number, mobile and msgCode together in one body keyed by userId.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_ADD_DRIVER_VERIFIED_REQ");
            jsonStr.put("userId", userId);
            jsonStr.put("fullName", fullName);
            jsonStr.put("idCard", idCard);
            jsonStr.put("mobile", mobile);
            jsonStr.put("msgCode", msgCode);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //				提交提现申请
    public static String sumbittixian(String driverId, double price, String payAccountType, String payAccount) {
        // price is a double turned into text by Double.toString: 12.5 gives "12.5", 100 gives
        // "100.0", and values of ten million or more switch to exponent form such as "1.0E7". The
        // id goes under driverID, not userID.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_APPLY_CASH_REQ");
            jsonStr.put("driverID", driverId);
            jsonStr.put("price", price + "");
            jsonStr.put("payAccountType", payAccountType);
            jsonStr.put("payAccount", payAccount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }


    //				我的银行卡列表
    public static String mybanklist(String userid) {
        // Same msgType as BackList, but the id goes under userId here and under userID there.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_BANKCARD_LIST_REQ");
            jsonStr.put("userId", userid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //				删除银行卡
    public static String deletebank(String id) {
        // The id goes under an all-capital ID key.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_DELETE_BANKCARD_REQ");
            jsonStr.put("ID", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //				添加银行卡
    public static String addbank(String userid, String branchName, String bankType, String bankName, String number) {
        // Argument names differ from the keys: branchName goes out as bankBranch, bankType as
        // bankCode and number as cardNo.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_ADD_BANKCARD_REQ");
            jsonStr.put("userId", userid);
            jsonStr.put("bankBranch", branchName);
            jsonStr.put("bankCode", bankType);
            jsonStr.put("bankName", bankName);
            jsonStr.put("cardNo", number);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //				查询发票金额
    public static String getfapiaojine(String userid, String MessageID) {
        // MessageID goes under messageID with a capital ID, while shenqingfapiao and aplydetail
        // use messageId; keys are case-sensitive.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_QUERY_INVOICE_REQ");
            jsonStr.put("userID", userid);
            jsonStr.put("messageID", MessageID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //				获取车辆的实时位置
    public static String getCarlocation(String deviceIDs) {
        // deviceIDs is sent under the key userId, so the server receives whatever the caller
        // passes as userId.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_DEIVCE_POSINFO_REQ");
            jsonStr.put("userId", deviceIDs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    /**
     * As in getCarlocation, the deviceID argument is sent under userId.
     */
    public static String getCarFace(String deviceID) {
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_DEVICE_FONT_SETTINGS_REQ");
            jsonStr.put("userId", deviceID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //	修改车配置
    public static String updateCarFace(String userID, String sn, String fonts, String scrollMode, String scrollSpeed, String scrollColor, String isSelected, String isBluetooth) {
        // Every value is a string here, isBluetooth included, unlike the boolean flags taken by
        // brake or updateWifiSet; all eight arguments are sent on every call, sn among them.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_DEVICE_UPDATE_DISPLAY_SETTING_REQ");
            jsonStr.put("userId", userID);
            jsonStr.put("sn", sn);
            jsonStr.put("fonts", fonts);
            jsonStr.put("scrollMode", scrollMode);
            jsonStr.put("scrollSpeed", scrollSpeed);
            jsonStr.put("scrollColor", scrollColor);
            jsonStr.put("isSelected", isSelected);
            jsonStr.put("isBluetooth", isBluetooth);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //				获取文字滚动设置
    public static String getFontsScroll(String userId) {
        // Read side of the scroll settings, keyed by userId only.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_DEVICE_SCROLL_SET_CAPTIONS_REQ");
            jsonStr.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //				修改文字滚动设置
    public static String updateScroll(String userId, String sn, String scrollMode, String scrollSpeed, String isSelected, String isBluetooth) {
        // A subset of updateCarFace's keys under its own msgType, without fonts and scrollColor;
        // sn is sent regardless of isBluetooth.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_UPDATE_DEVICE_SCROLL_REQ");
            jsonStr.put("userId", userId);
            jsonStr.put("sn", sn);
            jsonStr.put("scrollMode", scrollMode);
            jsonStr.put("scrollSpeed", scrollSpeed);
            jsonStr.put("isSelected", isSelected);
            jsonStr.put("isBluetooth", isBluetooth);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //				设置紧急联系人
    public static String setUrgent(String userId, String plateCode, String emergencyPhone, String isSelected,
                                   String isBluetooth, String smsContent, String emergencySwitch) {
        // Picks the vehicle by plateCode rather than sn, unlike upLinkman, which sends sn only
        // when not over Bluetooth and has its own msgType.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_UPDATE_DEVICE_EMERGENCY_PHONE_REQ");
            jsonStr.put("userId", userId);
            jsonStr.put("plateCode", plateCode);
            jsonStr.put("emergencyPhone", emergencyPhone);
            jsonStr.put("isSelected", isSelected);
            jsonStr.put("isBluetooth", isBluetooth);
            jsonStr.put("smsContent", smsContent);
            jsonStr.put("emergencySwitch", emergencySwitch);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //				获取车辆轨迹
    public static String getcarLines(String deviceSn, String startTime, String endTime) {
        // startTime and endTime are strings passed through unchanged; they are put end first,
        // which only changes key order in the text, not the content.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_VEHICLE_TRACK_REQ");
            jsonStr.put("deviceSn", deviceSn);
            jsonStr.put("endTime", endTime);
            jsonStr.put("startTime", startTime);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //				获取投放圈列表
    public static String getPlayIS(String advid) {
        // advid goes under adId.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_SCOPE_SEND_CASE_REQ");
            jsonStr.put("adId", advid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //				获取投放详情
    public static String getplaying(String adId, String radius, String
            positionE, String positionN, String planStartTime, String planEndTime) {
        // radius goes under the key "redius" exactly as spelled, positionE and positionN under
        // posE and posN, and the plan times under startTime and endTime, so the argument names do
        // not appear on the wire.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_SCOPE_MSG_PLAN_DETAIL_REQ");
            jsonStr.put("redius", radius);
            jsonStr.put("adId", adId);
            jsonStr.put("posE", positionE);
            jsonStr.put("posN", positionN);
            jsonStr.put("startTime", planStartTime);
            jsonStr.put("endTime", planEndTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //				是否有圈定广播是否被人圈定
    public static String getSaveCricleMessage(String AddID) {
        // AddID goes under adId.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_JUDGE_SCOPE_MSGCROSS_REQ");
            jsonStr.put("adId", AddID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }


    //				获取圈定广播投放方案
    public static String getCriclePlan() {
        // Takes no arguments; the body is the header plus msgType.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_BATCH_SCOPEMSG_PLAN_REQ");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //				获取消息
    public static String getReicveMessage(String userId, int page, int rows) {
        // page and rows are strings, so page 1 with rows 20 gives "page":"1","rows":"20".
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_DROADCASTDETAILS_REQ");
            jsonStr.put("userId", userId);
            jsonStr.put("page", page + "");
            jsonStr.put("rows", rows + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //				修改空气检测装置
    public static String updateairon(String sn, String airDetectionSwitch) {
        // Compare updateAirBind, which sends an airSwitch for a serial under
        // MSG_UPDATE_AIR_SWITCH_REQ instead.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_UPDATE_DEVICE_AIR_DETECTION_SWITCH_REQ");
            jsonStr.put("sn", sn);
            jsonStr.put("airDetectionSwitch", airDetectionSwitch);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //				清空我的消息
    public static String clearmymessage(String userId) {
        // Header plus userId; no message ids are sent.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_DELETE_ALL_MESSAGE_REQ");
            jsonStr.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //				获取天气气象
    public static String getair(String lat, String lng, String xian) {
        // Argument names do not match the keys: lat goes out as prov, lng as district and xian as
        // name, so what the server reads under those keys is whatever the caller passes in those
        // positions.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_WEATHER_DATA_REQ");
            jsonStr.put("prov", lat);
            jsonStr.put("district", lng);
            jsonStr.put("name", xian);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //				蓝牙升级
    public static String getBuleVerson(String Version, String sn, String SerialNumber) {
        // Version keeps its capital V as a key while SerialNumber goes out as serialNumber; keys
        // are case-sensitive.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_UPDATE_BLUETOOTH_REQ");
            jsonStr.put("Version", Version);
            jsonStr.put("sn", sn);
            jsonStr.put("serialNumber", SerialNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //		 获取banner列表
    public static String getMarketBannerList(String userId) {
        // Header plus userId.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_APPMALL_HOMEPAGE_REQ");
            jsonStr.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //		 获取商品列表
    public static String getMarketList(String categoryID, int page, int rows) {
        // page and rows are strings (page 3 gives "page":"3"); getNewMarketList shares the msgType
        // but adds goodsSubCategoryId, showType and type and sends no rows.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_APPMALL_GOODSLIST_REQ");
            jsonStr.put("categoryId", categoryID);
            jsonStr.put("page", page + "");
            jsonStr.put("rows", rows + "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //		 获取商品列表
    public static String getNewMarketList(String categoryId, int page, String subCategoryId, String showType, String type) {
        // subCategoryId goes under goodsSubCategoryId; page becomes text through + "".
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_APPMALL_GOODSLIST_REQ");
            jsonStr.put("categoryId", categoryId);
            jsonStr.put("goodsSubCategoryId", subCategoryId);
            jsonStr.put("showType", showType);
            jsonStr.put("type", type);
            jsonStr.put("page", page + "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }


    //		 获取商品详情
    public static String getMarketSpace(String goodsId) {
        // Compare mallDetail, which sends goodsId under MSG_GET_GOODS_INFO_REQ instead of
        // MSG_APPMALL_GETGOODSINFO_REQ.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_APPMALL_GETGOODSINFO_REQ");
            jsonStr.put("goodsId", goodsId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //		 添加购物车
    public static String addShopingCart(String userId, String goodsId, String normsOne, String goodsCount, String price) {
        // goodsCount and price are strings, so quantities and amounts are neither checked nor
        // formatted here; updateMyShopingCart sends the same three item keys identified by the
        // cart id.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_ADD_SHOPPING_CAR_REQ");
            jsonStr.put("userId", userId);
            jsonStr.put("goodsId", goodsId);
            jsonStr.put("normsOne", normsOne);
            jsonStr.put("goodsCount", goodsCount);
            jsonStr.put("price", price);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }


    //		 我的购物车列表
    public static String getMyShopingCart(String userId) {
        // Same msgType and key as shopCar; both produce the same body for the same userId.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_LIST_SHOPPING_CAR_REQ");
            jsonStr.put("userId", userId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //		 删除购物车
    public static String deleteMyShopingCart(String id) {
        // Removes by cart entry id only.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_DELETE_SHOPPING_CAR_REQ");
            jsonStr.put("id", id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //		 修改购物车
    public static String updateMyShopingCart(String id, String normsOne, String goodsCount, String price) {
        // Updates one entry by id; updateShopingCart shares this msgType but sends many entries as
        // a nested cartList.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_UPDATE_SHOPPING_CAR_REQ");
            jsonStr.put("id", id);
            jsonStr.put("normsOne", normsOne);
            jsonStr.put("goodsCount", goodsCount);
            jsonStr.put("price", price);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    /**
     * Bridges two JSON libraries: the fastjson array is turned into text and reparsed as an
     * org.json JSONArray, so cartList is nested in the output rather than sent as a string.
     */
    public static String updateShopingCart(com.alibaba.fastjson.JSONArray array) {
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            // array must not be null: toJSONString on null throws NullPointerException, which the
            // JSONException catch does not handle.
            String arrayJson = array.toJSONString();
            // If the text does not parse, JSONException is thrown here before msgType is put, so
            // the returned body holds only the header fields.
            JSONArray jsonArray = new JSONArray(arrayJson);
            jsonStr.put("msgType", "MSG_UPDATE_SHOPPING_CAR_REQ");
            jsonStr.put("cartList", jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //		 获取余额
    public static String getMyLastmoney(String userId) {
        // Header plus userID.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_AVAILABLE_ASSETS_REQ");
            jsonStr.put("userID", userId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }


    //		 提交订单
    public static String sumbitorders(String userId, String addresseeName, String addresseeAddress,
                                      String addresseeMobile, String remark, JSONArray jsonArray, String unused) {
        // jsonArray is nested under goodsList; sureOrder uses the same msgType with different keys
        // (addressee, address, orderList), so the two bodies are not interchangeable.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_ADD_BULK_ORDER_REQ");
            jsonStr.put("userID", userId);
            jsonStr.put("addresseeName", addresseeName);
            jsonStr.put("addresseeAddress", addresseeAddress);
            jsonStr.put("addresseeMobile", addresseeMobile);
            jsonStr.put("remark", remark);
            jsonStr.put("goodsList", jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }


//		 获取地址信息

    public static String getAddress(String userId) {
        // Overloaded by arity with getAddress(), which sends MSG_GET_APP_REGION_LIST_REQ; this
        // one-argument form sends MSG_GET_DEFAULT_ADDRESS_REQ with userID.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_DEFAULT_ADDRESS_REQ");
            jsonStr.put("userID", userId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }


//		 获取订单列表

    public static String getorders(String userId, int page, int rows) {
        // page and rows are strings; orderMall shares this msgType but sends row, singular, fixed
        // at "10", plus a type, and no userID.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_ORDER_LIST_REQ");
            jsonStr.put("userID", userId);
            jsonStr.put("page", page + "");
            jsonStr.put("rows", rows + "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //		 修改订单的状态

    public static String updateorderstatus(String userId, String orderNum, String status) {
        // Builds the same body as updateOrderType; a key change in one has to be mirrored in the
        // other to keep them equal.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_UPDATE_ORDER_STATUS_REQ");
            jsonStr.put("userID", userId);
            jsonStr.put("orderNum", orderNum);
            jsonStr.put("status", status);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }


    //		 修改订单的状态

    public static String updateOrderType(String userId, String orderNum, String status) {
        // Same keys and msgType as updateorderstatus.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_UPDATE_ORDER_STATUS_REQ");
            jsonStr.put("userID", userId);
            jsonStr.put("orderNum", orderNum);
            jsonStr.put("status", status);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //		 版本更新

    public static String updateApp(String serialNumber, String isGetUserNotice) {
        // serialNumber and isGetUserNotice are sent as the caller's strings under
        // MSG_UPDATE_IOS_VERSION_REQ.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_UPDATE_IOS_VERSION_REQ");
            jsonStr.put("serialNumber", serialNumber);
            jsonStr.put("isGetUserNotice", isGetUserNotice);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //		 分享成功的接口

    public static String sharesucess(String userID, String shareType, String applyId) {
        // The userID parameter goes out under userId; shareType and applyId pass through.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_APPLY_CASH_SHARE_REQ");
            jsonStr.put("userId", userID);
            jsonStr.put("shareType", shareType);
            jsonStr.put("applyId", applyId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }


    //		 获取字体设置
    public static String getFonSet(String userID) {
        // Reads the display settings that updateCarFace writes, keyed by userId only.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_DEVICE_GET_DISPLAY_SETTING_REQ");
            jsonStr.put("userId", userID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //		 获取空气详情
    public static String getHomeAir(String userID) {
        // Header plus userId.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_AIR_DETAIL_REQ");
            jsonStr.put("userId", userID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //		 空气检测设备绑定信息
    public static String getAirBind(String userID) {
        // Header plus userId under MSG_AIR_DETECTION_LIST_REQ.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_AIR_DETECTION_LIST_REQ");
            jsonStr.put("userId", userID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    /**
     * bsn goes under sn and s under airSwitch; a zero-argument overload with the same name builds
     * a share-content request, so the argument count decides which msgType is sent.
     */
    public static String updateAirBind(String userId, String bsn, String s) {
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_UPDATE_AIR_SWITCH_REQ");
            jsonStr.put("userId", userId);
            jsonStr.put("sn", bsn);
            jsonStr.put("airSwitch", s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //		 获取分享内容
    public static String updateAirBind() {
        // This overload sends MSG_GET_SHARE_CONTENT_REQ with no fields beyond the header.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_SHARE_CONTENT_REQ");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    /**
     * Numeric page and rows with no user field.
     */
    public static String mymessage(int page, int rows) {
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_MESSAGE_LIST_REQ");
            jsonStr.put("page", page);
            jsonStr.put("rows", rows);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    /**
     * msgId, pvId and type go out under their own names; the put order differs from the parameter
     * order, which only changes key order in the text.
     */
    public static String sumbitsiomage(String msgId, String type, String pvId) {
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_LOG_SCOPE_PLAN_VIEW_REQ");
            jsonStr.put("msgId", msgId);
            jsonStr.put("pvId", pvId);
            jsonStr.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //			获取子账号列表
    public static String Childaccount(String sn) {
        // The argument named sn is sent under plateCode.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_DRIVER_MASTER_SLAVE_REQ");
            jsonStr.put("plateCode", sn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //			添加子账号列表
    public static String addChildaccount(String sn, String status) {
        // Shares MSG_GET_DRIVER_MASTER_SLAVE_REQ with bindsBasicSms, which sends sn alone, and
        // administrators, which builds exactly this body.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_DRIVER_MASTER_SLAVE_REQ");
            jsonStr.put("sn", sn);
            jsonStr.put("status", status);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //		 修改状态
    public static String Subaccount(String driverId, String sn, String status) {
        // Changes one driver's entry, identified by driverId and sn; bindsBasicAgreeOrRefuse
        // shares the msgType but sends many entries as a nested dmsInfo array.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_UPDATE_STATUS_DMS_REQ");
            jsonStr.put("sn", sn);
            jsonStr.put("status", status);

            jsonStr.put("driverId", driverId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //		 获取子账号列表
    public static String bindsBasicSms(String sn) {
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_DRIVER_MASTER_SLAVE_REQ");
            jsonStr.put("sn", sn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //				同意或者是不同意
    public static String bindsBasicAgreeOrRefuse(JSONArray jsonArray, String status) {
        // jsonArray is nested under dmsInfo with one status sent alongside the whole array; a null
        // array drops the key.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_UPDATE_STATUS_DMS_REQ");
            jsonStr.put("dmsInfo", jsonArray);
            jsonStr.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //				设置为管理员
    public static String setAdmin(String driverId, String sn) {
        // driverId and sn are the only fields under MSG_TRANSFER_DMS_REQ.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_TRANSFER_DMS_REQ");
            jsonStr.put("sn", sn);
            jsonStr.put("driverId", driverId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //		 获取子账号列表
    public static String administrators(String sn, String status) {
        // Produces the same body as addChildaccount for the same arguments.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_DRIVER_MASTER_SLAVE_REQ");
            jsonStr.put("sn", sn);
            jsonStr.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    //	公共请求字段
    public static JSONObject toJSONObject(JSONObject json) {
        // Fills the header into the object it is given and returns that same object, so builders
        // wrap a new JSONObject in it; because it runs first, a later put with a header key
        // replaces the header value, as getnNotice does with region.
        try {
            // msgSeq is System.currentTimeMillis() as a decimal string, so two bodies built within
            // the same millisecond carry the same msgSeq, and a change of the device clock can
            // make it go backwards.
            json.put("msgSeq", System.currentTimeMillis() + "");
            // channel "2" and version "10" are fixed strings sent with every request; their
            // meaning is set by the server.
            json.put("channel", "2");
            json.put("version", "10");
            // uid and the device and app fields come from static getters on the application class
            // at call time; a null from any getter drops that key from the header.
            json.put("uid", lanlatixApplication.getUid());
            json.put("phoneSystem", lanlatixApplication.getPhoneVersion());
            json.put("phoneModel", lanlatixApplication.getPhoneMolde());
            json.put("appVersion", lanlatixApplication.getAppVersion());
            // Only the first element of getRegion() is sent; an empty array would throw
            // ArrayIndexOutOfBoundsException, which the JSONException catch does not stop, so the
            // getter has to return at least one element.
            json.put("region", lanlatixApplication.getRegion()[0]);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 发现列表
     */
    public static String findList(String page) {
        // rows is fixed at the string "10" and page is the caller's string; this builder returns
        // without Log.e.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_SNS_MOMENTS_LIST_REQ");
            jsonStr.put("page", page);
            jsonStr.put("rows", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonStr.toString();
    }

    public static String messHistoryList(String page) {
        // Same paging shape as findList, rows "10" as text, under MSG_POINT_SEND_LIST_REQ.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_POINT_SEND_LIST_REQ");
            jsonStr.put("page", page);
            jsonStr.put("rows", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonStr.toString();
    }

    public static String messDeleteItem(String msgSeqId) {
        // msgSeqId is a value from the caller, not the msgSeq this request's own header carries.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_DELETE_POINT_SEND_REQ");
            jsonStr.put("msgSeqId", msgSeqId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonStr.toString();
    }

    public static String isAcceptAdver(String userID, String isReceiveMsg) {
        // autoPrice is the number 0, not the string "0", and isReceiveMsg is sent under
        // MSG_UPDATE_BASEPRICE_REQ with userID.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_UPDATE_BASEPRICE_REQ");
            jsonStr.put("userID", userID);
            jsonStr.put("autoPrice", 0);
            jsonStr.put("isReceiveMsg", isReceiveMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    public static String addAdvertisingCosts(String ncb, String moneyCost, String optionStatus) {
        // ncb goes under scopeBatchNo and moneyCost under coins; optionStatus passes through.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_ADD_BATCH_SCOPE_BUDGET_REQ");
            jsonStr.put("scopeBatchNo", ncb);
            jsonStr.put("coins", moneyCost);
            jsonStr.put("optionStatus", optionStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    /**
     * 圈定广播明细
     *
     * @param ncb    批次号
     */
    public static String particulars(String status, String ncb) {
        // status goes under scopeStatus and the batch number under scopeBatchNo.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_BATCH_SCOPE_SUB_LIST_REQ");
            jsonStr.put("scopeStatus", status);
            jsonStr.put("scopeBatchNo", ncb);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    /**
     * 圈定广播列表
     */
    public static String clistCtrl(String status, String page) {
        // rows is the number 10 here but the string "10" in circleList, which otherwise sends the
        // same keys for the same msgType; clistCtrl also logs and circleList does not.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_BATCH_SCOPE_LIST_REQ");
            jsonStr.put("scopeStatus", status);
            jsonStr.put("page", page);
            jsonStr.put("rows", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    /**
     * 圈定广播列表
     */
    public static String clistCtrlNew(String status, String page) {
        // Sends status, not scopeStatus, and no rows, under MSG_GET_AD_MESSAGE_LIST_REQ.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_AD_MESSAGE_LIST_REQ");
            jsonStr.put("status", status);
            jsonStr.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    /**
     * 圈定广播列表
     */
    public static String circleList(String page, String status) {
        // Parameter order is (page, status), the reverse of clistCtrl's (status, page); swapping
        // the arguments sends each value under the other key.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_BATCH_SCOPE_LIST_REQ");
            jsonStr.put("scopeStatus", status);
            jsonStr.put("page", page);
            jsonStr.put("rows", "10");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonStr.toString();
    }


    /**
     * 继续投放，暂停投放
     */
    public static String stopCircle(String s, String id, String status) {
        // s goes under optionStatus, id under scopeId and status under scopeStatus; unlike
        // circleCancelOrDeleteOrStop, which shares the msgType, no scopeBatchNo is sent.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_BATCH_SCOPE_STATUS_REQ");
            jsonStr.put("optionStatus", s);
            jsonStr.put("scopeId", id);
            jsonStr.put("scopeStatus", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String payLoad = jsonStr.toString();
        return jsonStr.toString();
    }


    /**
     * 继续投放，暂停投放
     */
    public static String updateCircleStatus(String adStatus, String optionStatus, String id) {
        // Uses adStatus and adId under MSG_UPDATE_AD_MESSAGE_REQ, in contrast to the scopeStatus
        // and scopeId keys of stopCircle.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_UPDATE_AD_MESSAGE_REQ");
            jsonStr.put("adStatus", adStatus);
            jsonStr.put("optionStatus", optionStatus);
            jsonStr.put("adId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String payLoad = jsonStr.toString();
        return jsonStr.toString();
    }

    /**
     * 发布广播
     */
    public static String sendCircle(JSONArray timeArray, String longitude, String latitude, String address
            , String scope, String type, String totalBudget, String dailyBudget) {
        // timeArray is nested under scopeInfo, while budgets, coordinates and scope are strings;
        // this builder returns without Log.e.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_ADD_BATCH_SCOPE_REQ");
            jsonStr.put("scopeInfo", timeArray);
            jsonStr.put("longitude", longitude);
            jsonStr.put("latitude", latitude);
            jsonStr.put("address", address);
            jsonStr.put("scope", scope);
            jsonStr.put("type", type);
            jsonStr.put("totalBudget", totalBudget);
            jsonStr.put("dailyBudget", dailyBudget);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonStr.toString();
    }

    /**
     * 发布广播
     */
    public static String sendCircleNew(String content, JSONArray contentJson, String tranMethod, JSONArray timeList
            , String occupy, String longitude, String latitude, String address, String scope
            , String totalBudget, String dailyBudget, String area) {
        // Several keys are fixed: pageContent and snList are empty strings, commerce is "1" and
        // deliveryOperatIds is "0". contentJson and timeList are nested arrays, and a null for
        // either drops its key rather than sending an empty array.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_ADD_AD_MESSAGE_REQ");
            jsonStr.put("content", content);
            jsonStr.put("contentJson", contentJson);
            jsonStr.put("pageContent", "");
            jsonStr.put("commerce", "1");
            jsonStr.put("tranMethod", tranMethod);
            jsonStr.put("longitude", longitude);
            jsonStr.put("latitude", latitude);
            jsonStr.put("address", address);
            jsonStr.put("scope", scope);
            jsonStr.put("totalBudget", totalBudget);
            jsonStr.put("dailyBudget", dailyBudget);
            jsonStr.put("timeList", timeList);
            jsonStr.put("occupy", occupy);
            jsonStr.put("snList", "");
            jsonStr.put("deliveryOperatIds", "0");
            jsonStr.put("area", area);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonStr.toString();
    }

    /**
     * 暂停中的编辑
     */
    public static String sendEditCircle(String createTime, String ncbNo, String status, JSONArray timeArray,
                                        String longitude, String latitude, String address, String scope, String type, String totalBudget, String dailyBudget) {
        // Carries scopeBatchNo, scopeStatus and createTime together with the full scope form,
        // timeArray nested under scopeInfo; sendNowEditCircle sends the same plus scopeId, and
        // both share MSG_EDIT_BATCH_SCOPE_REQ.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_EDIT_BATCH_SCOPE_REQ");
            jsonStr.put("scopeBatchNo", ncbNo);
            jsonStr.put("scopeStatus", status);
            jsonStr.put("scopeInfo", timeArray);
            jsonStr.put("createTime", createTime);
            jsonStr.put("longitude", longitude);
            jsonStr.put("latitude", latitude);
            jsonStr.put("address", address);
            jsonStr.put("scope", scope);
            jsonStr.put("type", type);
            jsonStr.put("totalBudget", totalBudget);
            jsonStr.put("dailyBudget", dailyBudget);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonStr.toString();
    }

    /**
     * 投放中的编辑
     */
    public static String sendNowEditCircle(String createTime, String ncbNo, String status, String scopeId, JSONArray timeArray,
                                           String longitude, String latitude, String address, String scope, String type, String totalBudget, String dailyBudget) {
        // Identical to sendEditCircle apart from the added scopeId key.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_EDIT_BATCH_SCOPE_REQ");
            jsonStr.put("scopeBatchNo", ncbNo);
            jsonStr.put("scopeStatus", status);
            jsonStr.put("scopeId", scopeId);
            jsonStr.put("createTime", createTime);
            jsonStr.put("scopeInfo", timeArray);
            jsonStr.put("longitude", longitude);
            jsonStr.put("latitude", latitude);
            jsonStr.put("address", address);
            jsonStr.put("scope", scope);
            jsonStr.put("type", type);
            jsonStr.put("totalBudget", totalBudget);
            jsonStr.put("dailyBudget", dailyBudget);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonStr.toString();
    }

    /**
     * 再次编辑
     */
    public static String circleEdit(String ncbNo, String status, String s) {
        // s goes under scopeId, alongside scopeStatus and scopeBatchNo.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_READD_BATCH_SCOPE_REQ");
            jsonStr.put("scopeStatus", status);
            jsonStr.put("scopeBatchNo", ncbNo);
            jsonStr.put("scopeId", s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String playod = jsonStr.toString();
        return jsonStr.toString();
    }

    /**
     * 分发广播   取消 、   删除
     */
    public static String circleCancelOrDeleteOrStop(String ncbNo, String changeType, String id, String statuscs) {
        // changeType goes under optionStatus and statuscs under scopeStatus; which action takes
        // place depends on those values, which are defined by the server.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_BATCH_SCOPE_STATUS_REQ");
            jsonStr.put("scopeBatchNo", ncbNo);
            jsonStr.put("optionStatus", changeType);
            jsonStr.put("scopeId", id);
            jsonStr.put("scopeStatus", statuscs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonStr.toString();
    }

    /**
     * 获取地图圈定广播
     */
    public static String mapCircle(String longitude, String latitude, String radius, JSONArray timeArray) {
        // timeArray is nested under its own key timeArray here, not under scopeInfo as in
        // sendCircle.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_EXITS_SCOPE_REQ");
            jsonStr.put("longitude", longitude);
            jsonStr.put("latitude", latitude);
            jsonStr.put("radius", radius);
            jsonStr.put("timeArray", timeArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String playod = jsonStr.toString();
        return jsonStr.toString();
    }

    /**
     * 地图上车数及消费金额
     */
    public static String carNumConsume(String longitude, String latitude, String radius, JSONArray timeArray, String type) {
        // Same position, radius and timeArray as mapCircle plus a type, under
        // MSG_GET_CARCOUNT_AND_CONSUM_REQ.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_CARCOUNT_AND_CONSUM_REQ");
            jsonStr.put("longitude", longitude);
            jsonStr.put("latitude", latitude);
            jsonStr.put("radius", radius);
            jsonStr.put("type", type);
            jsonStr.put("timeArray", timeArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonStr.toString();
    }

    /**
     * 地图上车数及消费金额
     */
    public static String carNumConsumeNew(String longitude, String latitude, String radius, JSONArray timeArray) {
        // Same keys as carNumConsume without type, under the different msgType
        // MSG_GET_CAR_CNT_CONSUME_REQ.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_CAR_CNT_CONSUME_REQ");
            jsonStr.put("longitude", longitude);
            jsonStr.put("latitude", latitude);
            jsonStr.put("radius", radius);
            jsonStr.put("timeArray", timeArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonStr.toString();
    }

    /**
     * 获取可开发票金额
     */
    public static String applyBill(String ncb) {
        // ncb goes under scopeBatchNo.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_BATCH_SCOPE_INVOIE_PRICE_REQ");
            jsonStr.put("scopeBatchNo", ncb);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonStr.toString();
    }

    /**
     * 申请发票
     */
    public static String applyInvoice(String ncb, String billingAmount, String invoiceTitle, String consignee
            , String contactPhone, String provinceCode, String cityCode, String countyCode, String address) {
        // Same address keys as shenqingfapiao, but keyed by scopeBatchNo and without userId or
        // messageId.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_BATCH_SCOPE_INVOIE_IN_REQ");

            jsonStr.put("scopeBatchNo", ncb);
            jsonStr.put("billingAmount", billingAmount);
            jsonStr.put("invoiceTitle", invoiceTitle);
            jsonStr.put("consignee", consignee);
            jsonStr.put("contactPhone", contactPhone);
            jsonStr.put("provinceCode", provinceCode);
            jsonStr.put("cityCode", cityCode);

            jsonStr.put("countyCode", countyCode);
            jsonStr.put("address", address);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }


    /**
     * 获取硬刹车的文案
     */
    public static String charBrake() {
        // Takes no arguments; the body is the header plus msgType.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_BREAK_OPTION_REQ");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonStr.toString();
    }

    /**
     * 开启硬刹车
     */
    public static String brake(String sn, String type, boolean isBluetooth, String arr) {
        // When isBluetooth is true the sn key is left out, so the body names no device; switchType
        // and breakContent are sent either way, and arr is a string, so any list must already be
        // serialized.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_UPDATE_BREAK_OPTION_REQ");
            if (!isBluetooth)
                jsonStr.put("sn", sn);
            jsonStr.put("switchType", type);
            jsonStr.put("breakContent", arr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonStr.toString();
    }

    /**
     * 获取wifi设置信息
     */
    public static String getWifiSet() {
        // Takes no arguments; the body is the header plus msgType.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_WIFI_SETTING_REQ");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String payLoad = jsonStr.toString();
        return jsonStr.toString();
    }

    /**
     * 获取用户设备
     */
    public static String getWifiEquip(String deceiveOrPhone, String deviceType) {
        // deceiveOrPhone goes under type and deviceType under thirdPartyType.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_USER_DEVICE_REQ");
            jsonStr.put("type", deceiveOrPhone);
            jsonStr.put("thirdPartyType", deviceType);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String payLoad = jsonStr.toString();
        return jsonStr.toString();
    }


    /**
     * 修改wifi数据
     *
     * @param s           开关是否打开
     * @param isBluetooth 蓝牙
     */
    public static String updateWifiSet(boolean s, String wifiName, String wifiKey, String deviceSn, boolean isBluetooth) {
        // The boolean s maps to text as true to "0" and false to "1" under wifiSwitch; sn is left
        // out when isBluetooth is true, as in brake.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_UPDATE_WIFI_SETTING_REQ");
            if (s) {
                jsonStr.put("wifiSwitch", "0");
            } else {
                jsonStr.put("wifiSwitch", "1");
            }
            jsonStr.put("wifiName", wifiName);
            jsonStr.put("wifiPassword", wifiKey);
            if (!isBluetooth)
                jsonStr.put("sn", deviceSn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String payLoad = jsonStr.toString();
        return jsonStr.toString();
    }

    /**
     * 清除我的定点信息
     */
    public static String spotMasge() {
        // Takes no arguments; the body is the header plus msgType.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_CLEAR_POINT_SEND_REQ");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String payLoad = jsonStr.toString();
        return jsonStr.toString();
    }

    /**
     * 清空圈定消息
     */
    public static String dekeeteCirl() {
        // Takes no arguments; the body is the header plus msgType.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_CLEAR_SCOPE_SENDING_REQ");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String payLoad = jsonStr.toString();
        return jsonStr.toString();
    }

    /**
     * 获取提现列表
     */
    public static String withdrawals(int page) {
        // page is a number and rows is the fixed number 10.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_APPLYCASH_LIST_REQ");
            jsonStr.put("page", page);
            jsonStr.put("rows", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String payLoad = jsonStr.toString();
        return jsonStr.toString();
    }


    /**
     * 查询设备是否在线
     */
    public static String deviceIsOnline() {
        // Takes no arguments; the body is the header plus msgType.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_DEVICEONLINE_INFO_REQ");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String payLoad = jsonStr.toString();
        return jsonStr.toString();
    }


    /**
     * 继续支付订单
     */
    public static String paySubmit(String num, String perChannel) {
        // num goes under orderNum and perChannel under payType, so unlike georderod the caller
        // picks the payment type.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_CONTINUED_PAYMENT_ORDER_REQ");
            jsonStr.put("orderNum", num);
            jsonStr.put("payType", perChannel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String payLoad = jsonStr.toString();
        return jsonStr.toString();
    }

    /**
     * 添加收货地址
     */
    public static String address(String name, String mobile, String province, String city, String county, String address
            , String addressDetail, String isDefault) {
        // address and addressDetail are separate keys; the put order differs from the parameter
        // order, which only changes the text order.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_ADD_DELIVERY_ADDRESS_REQ");
            jsonStr.put("name", name);
            jsonStr.put("address", address);
            jsonStr.put("province", province);
            jsonStr.put("city", city);
            jsonStr.put("county", county);
            jsonStr.put("mobile", mobile);
            jsonStr.put("addressDetail", addressDetail);
            jsonStr.put("isDefault", isDefault);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String payLoad = jsonStr.toString();
        return jsonStr.toString();
    }


    /**
     * 编辑地址
     */
    public static String updateAddress(String id, String s, String phone, String provice, String city, String area
            , String deatil, String addressDetail, String isDefault) {
        // s goes under name, phone under mobile, provice under province, area under county and
        // deatil under address.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_UPDATE_DELIVERY_ADDRESS_REQ");
            jsonStr.put("id", id);
            jsonStr.put("name", s);
            jsonStr.put("mobile", phone);
            jsonStr.put("province", provice);
            jsonStr.put("city", city);
            jsonStr.put("county", area);
            jsonStr.put("address", deatil);
            jsonStr.put("addressDetail", addressDetail);
            jsonStr.put("isDefault", isDefault);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String payLoad = jsonStr.toString();
        return jsonStr.toString();
    }

    /**
     * 获取地址列表
     */
    public static String ailment() {
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_DELIVERY_ADDRESS_LIST_REQ");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String payLoad = jsonStr.toString();
        return jsonStr.toString();
    }

    /**
     * 删除地址
     */
    public static String deleteAddress(String id) {
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_DELETE_DELIVERY_ADDRESS_REQ");
            jsonStr.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String payLoad = jsonStr.toString();
        return jsonStr.toString();
    }


    /**
     * 编辑地址
     */
    public static String Edit(String id, String userIds, String s, String provice, String city, String area, String
            deatil, String addressDetail, String isDefaultYes) {
        // Same msgType and keys as updateAddress, but the second argument, userIds, is sent as
        // name and the third, s, as mobile; check argument order against this mapping when
        // calling.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_UPDATE_DELIVERY_ADDRESS_REQ");

            jsonStr.put("id", id);
            jsonStr.put("name", userIds);
            jsonStr.put("mobile", s);
            jsonStr.put("province", provice);
            jsonStr.put("city", city);
            jsonStr.put("county", area);
            jsonStr.put("address", deatil);
            jsonStr.put("isDefault", isDefaultYes);
            jsonStr.put("addressDetail", addressDetail);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String payLoad = jsonStr.toString();
        return jsonStr.toString();
    }

    /**
     * 获取车牌号列表
     */
    public static String carNumber(String s) {
        // s goes under type.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_CARD_LIST_REQ");
            jsonStr.put("type", s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String payLoad = jsonStr.toString();
        return jsonStr.toString();
    }

    /**
     * 添加车牌号
     */
    public static String addCarNumber(String carNumetStr, String openCityId) {
        // openCityId goes under type and carNumetStr under cardNo.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_ADD_CARD_REQ");
            jsonStr.put("type", openCityId);
            jsonStr.put("cardNo", carNumetStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String payLoad = jsonStr.toString();
        return jsonStr.toString();
    }

    /**
     * 删除车牌号
     */
    public static String DeleteCar(String id) {
        // Removes by id alone.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_DELETE_CARD_REQ");
            jsonStr.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String payLoad = jsonStr.toString();
        return jsonStr.toString();
    }

    /**
     * 编辑车牌号
     */
    public static String editCar(String id, String carNumetStr, String openCityId) {
        // Same keys as addCarNumber plus id, so the plate and type are sent again in full.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_UPDATE_CARD_REQ");
            jsonStr.put("id", id);
            jsonStr.put("cardNo", carNumetStr);
            jsonStr.put("type", openCityId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String payLoad = jsonStr.toString();
        return jsonStr.toString();
    }

    /**
     * Takes no arguments; the body is the header plus msgType.
     */
    public static String classifyMall() {
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_GOODS_CATEGORY_LIST_REQ");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String payLoad = jsonStr.toString();
        return jsonStr.toString();
    }

    /**
     * 购物车列表
     */
    public static String shopCar(String userId) {
        // Same msgType and key as getMyShopingCart.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_LIST_SHOPPING_CAR_REQ");
            jsonStr.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String payLoad = jsonStr.toString();
        return jsonStr.toString();
    }

    /**
     * 商品详情
     */
    public static String mallDetail(String goodId) {
        // goodId goes under goodsId.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_GOODS_INFO_REQ");
            jsonStr.put("goodsId", goodId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String payLoad = jsonStr.toString();
        return jsonStr.toString();
    }


    /**
     * 优惠券列表
     */
    public static String detail(String status, String type, String page) {
        // type goes under categoryId; rows is fixed at the string "10".
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_COUPON_LIST_REQ");
            jsonStr.put("status", status);
            jsonStr.put("categoryId", type);
            jsonStr.put("page", page);
            jsonStr.put("rows", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String payLoad = jsonStr.toString();
        return jsonStr.toString();
    }

    /**
     * 可以使用的优惠券列表
     */
    public static String availableArch(String id, String type) {
        // The id argument must be JSON array text; it is parsed here and nested under goodsList,
        // and type goes under belongShopId.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_USE_COUPON_LIST_REQ");


            // If id is not a JSON array the constructor throws JSONException; msgType is already
            // in place, but goodsList and belongShopId are missing from the returned body.
            JSONArray ja = new JSONArray(id);

            jsonStr.put("goodsList", ja);

            jsonStr.put("belongShopId", type);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String payLoad = jsonStr.toString();
        return jsonStr.toString();
    }

    /**
     * 订单汇总
     */
    public static String malPerson(String userId) {
        // Header plus userId.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_ORDER_SUMMARY_REQ");
            jsonStr.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String payLoad = jsonStr.toString();
        return jsonStr.toString();
    }

    /**
     * 订单列表
     */
    public static String orderMall(String page, String type) {
        // Sends row, singular, fixed at "10", and page as the caller's string.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_ORDER_LIST_REQ");
            jsonStr.put("page", page);
            jsonStr.put("row", "10");
            jsonStr.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String payLoad = jsonStr.toString();
        return jsonStr.toString();
    }


    /**
     * 创建订单
     */
    public static String sureOrder(String userId, String addressee, String address, String addresseeMobile, JSONArray array) {
        // array is nested under orderList; see sumbitorders for the same msgType with other keys.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_ADD_BULK_ORDER_REQ");
            jsonStr.put("userID", userId);
            jsonStr.put("addressee", addressee);
            jsonStr.put("address", address);
            jsonStr.put("addresseeMobile", addresseeMobile);
            jsonStr.put("orderList", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    /**
     * 第三方登录状态
     */
    public static String thridLoginStatus(String s, String s1) {
        // s goes under uin and s1 under type.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_THIRDPARTY_STATUS_REQ");
            jsonStr.put("uin", s);
            jsonStr.put("type", s1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("jsonstr", jsonStr.toString());

        return jsonStr.toString();
    }


    /**
     * 第三方登录绑定
     *
     * @param s  phone
     * @param s1 userPassword
     * @param s2 验证码
     * @param s5 uid
     * @param s6 icon
     */
    public static String thridLoginBinding(String s, String s1, String s2, String s3, String s4, String s5, String s6) {
        // s3 goes out as nickName and s4 as type; like Register, this body is not passed to Log.e.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_ADD_THIRDPARTY_BOUND_REQ");
            jsonStr.put("mobile", s);
            jsonStr.put("password", s1);
            jsonStr.put("msgCode", s2);
            jsonStr.put("nickName", s3);
            jsonStr.put("type", s4);
            jsonStr.put("uin", s5);
            jsonStr.put("icon", s6);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonStr.toString();
    }


    /**
     * 推荐有礼
     */
    public static String recommend() {
        // Takes no arguments; the body is the header plus msgType.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_USERSPREAD_CFG_REQ");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("jsonstr", jsonStr.toString());

        return jsonStr.toString();
    }

    /**
     * 兴趣标签
     */
    public static String interest() {
        // Takes no arguments; the body is the header plus msgType.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_INTEREST_TAGS_REQ");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("jsonstr", jsonStr.toString());

        return jsonStr.toString();
    }


    /**
     * 获取设置页显示信息
     */
    public static String settingHttp() {
        // Takes no arguments; the body is the header plus msgType.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_SETTING_DETAUL_DISPLAY_REQ");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonStr", jsonStr.toString());

        return jsonStr.toString();
    }


    /**
     * 修改信息
     */
    public static String updateUserInfo(String type, String s, String userIds) {
        // Generic MSG_UPDATE_USERINFO_REQ form: the caller's type is sent as is and the new
        // content always goes under value, whereas UpdateNickName, UpdatePhone and UpdatePhoto put
        // it under a field-specific key.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_UPDATE_USERINFO_REQ");
            jsonStr.put("value", s);
            jsonStr.put("userID", userIds);
            jsonStr.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("jsonStr", jsonStr.toString());

        return jsonStr.toString();
    }

    /**
     * 获取品牌
     */
    public static String getBrand() {
        // Takes no arguments; the body is the header plus msgType.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_CAR_BRAND_REQ");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("jsonStr", jsonStr.toString());

        return jsonStr.toString();
    }


    /**
     * 获取车型
     */
    public static String getBrandType(int carBrandId) {
        // carBrandId is a JSON number, so 12 gives "carBrandId":12, while addLoveCar and
        // updateLoveCar send carBrandId as the string "12".
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_CAR_TYPE_REQ");
            jsonStr.put("carBrandId", carBrandId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("jsonStr", jsonStr.toString());

        return jsonStr.toString();
    }

    /**
     * 获取车款
     */
    public static String getBrandTypeConfig(int carBrandId, int carTypeId) {
        // Both ids are JSON numbers here; the vehicle add and update builders send them as
        // strings.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_CAR_CODE_REQ");
            jsonStr.put("carBrandId", carBrandId);
            jsonStr.put("carTypeId", carTypeId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("jsonStr", jsonStr.toString());

        return jsonStr.toString();
    }


    /**
     * 车辆列表
     */

    public static String getLoveCar(String type) {
        // type passes through unchanged.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_USER_VEHICLE_REQ");
            jsonStr.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("jsonStr", jsonStr.toString());

        return jsonStr.toString();
    }

    /**
     * 添加车辆，品牌为空时只提交车牌号
     */
    public static String addLoveCar(String carNumetStr, String carType, String carCodepage, String carCode, String
            carPagh, String carBrandId, String carTypeId, String carCodepageId) {
        // Argument names differ from keys: carType goes under carBrand, carCodepage under carType,
        // carPagh under licenseUrl and carCodepageId under carCodeId.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_ADD_USER_VEHICLE_REQ");
            jsonStr.put("plateCode", carNumetStr);
            // carType decides the shape: "" sends plateCode alone, anything else adds all seven
            // brand and licence keys. carType must not be null, since equals is called on it and
            // the NullPointerException is not caught.
            if (!carType.equals("")) {
                jsonStr.put("carBrand", carType);
                jsonStr.put("carType", carCodepage);
                jsonStr.put("carCode", carCode);
                jsonStr.put("licenseUrl", carPagh);

                jsonStr.put("carBrandId", carBrandId);
                jsonStr.put("carTypeId", carTypeId);
                jsonStr.put("carCodeId", carCodepageId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("jsonStr", jsonStr.toString());

        return jsonStr.toString();
    }


    /**
     * 车辆详情
     */

    public static String getCarInfo(int type) {
        // The int argument named type is sent as the number id.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_FIND_USER_VEHICLE_REQ");
            jsonStr.put("id", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonStr", jsonStr.toString());

        return jsonStr.toString();
    }


    /**
     * 修改车辆
     */

    public static String updateLoveCar(String id, String carNumber, String carType, String carCodepage, String carCode,
                                       String path, String carBrandId, String carTypeId, String carCodepageId) {
        // Sends every key on every call, unlike addLoveCar, with the same name-to-key mapping:
        // carType under carBrand, carCodepage under carType and path under licenseUrl.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_UPDATE_USER_VEHICLE_REQ");
            jsonStr.put("id", id);
            jsonStr.put("plateCode", carNumber);
            jsonStr.put("carBrand", carType);
            jsonStr.put("carType", carCodepage);
            jsonStr.put("carCode", carCode);
            jsonStr.put("licenseUrl", path);
            jsonStr.put("carBrandId", carBrandId);
            jsonStr.put("carTypeId", carTypeId);
            jsonStr.put("carCodeId", carCodepageId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonStr", jsonStr.toString());

        return jsonStr.toString();
    }


    /**
     * 删除车辆
     */

    public static String delCarInfo(int type) {
        // The int argument named type is sent as the number id.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_DELETE_USER_VEHICLE_REQ");
            jsonStr.put("id", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonStr", jsonStr.toString());

        return jsonStr.toString();
    }


    /**
     * 首页
     */

    public static String getHomePage() {
        // Header plus msgType only; FirstPage shares this msgType and adds userID and position.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_HOME_PAGE_REQ");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonStr", jsonStr.toString());

        return jsonStr.toString();
    }

    /**
     * 获取我的成长
     */

    public static String getMyGrow() {
        // Takes no arguments; the body is the header plus msgType.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_USER_GROWTH_INFO_REQ");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonStr", jsonStr.toString());

        return jsonStr.toString();
    }


    /**
     * 增加成长值
     */

    public static String getGrow(String taskId, String dynamicInfo) {
        // taskId and dynamicInfo pass through as strings.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_ADD_USER_GROWTH_VALUE_REQ");
            jsonStr.put("taskId", taskId);
            jsonStr.put("dynamicInfo", dynamicInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonStr", jsonStr.toString());

        return jsonStr.toString();
    }

    /**
     * 获取成长日志
     */

    public static String getGrowDetail(int page) {
        // page goes under queryPage, not page, as a number.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_QUERY_USER_GROWTH_LIST_REQ");
            jsonStr.put("queryPage", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonStr", jsonStr.toString());

        return jsonStr.toString();
    }


    /**
     * 在线时长
     */

    public static String getOnlineTime() {
        // Takes no arguments; the body is the header plus msgType.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_QUERY_USER_TODAY_ONLINETIME_REQ");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonStr", jsonStr.toString());

        return jsonStr.toString();
    }


    /**
     * 数据迁移
     */

    public static String getDataMigation() {
        // Takes no arguments; the body is the header plus msgType.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_DATA_MIGRATION_REQ");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonStr", jsonStr.toString());

        return jsonStr.toString();
    }

    /**
     * 发现类型
     */

    public static String getFindType() {
        // Takes no arguments; the body is the header plus msgType.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_QUERY_MOMENTS_TYPE_REQ");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonStr", jsonStr.toString());
        return jsonStr.toString();
    }

    /**
     * 获取发现列表
     */

    public static String getFindList(int page, String typeId) {
        // page is a number and typeId a string, with no rows, unlike findList, which sends page
        // and rows as strings.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_SNS_MOMENTS_NEW_LIST_REQ");
            jsonStr.put("page", page);
            jsonStr.put("typeId", typeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonStr", jsonStr.toString());

        return jsonStr.toString();
    }


    /**
     * 发现的详情
     */

    public static String getFindDetail(String id) {
        // id passes through under id.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_QUERY_MOMENTS_DETAIL_REQ");
            jsonStr.put("id", id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonStr", jsonStr.toString());

        return jsonStr.toString();
    }


    /**
     * 商家门店列表
     */

    public static String getMallStore(String id, String log, String lat) {
        // log goes under lng and lat under lat, both as strings; id goes under providerId.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_QUERY_PROVIDER_STORE_INFO_LIST_REQ");
            jsonStr.put("providerId", id);
            jsonStr.put("lng", log);
            jsonStr.put("lat", lat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonStr", jsonStr.toString());

        return jsonStr.toString();
    }


    /**
     * 群留言获取列表
     */

    public static String getMessPicList() {
        // Takes no arguments; the body is the header plus msgType.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_MDM_EMOJI_LIST_REQ");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonStr", jsonStr.toString());

        return jsonStr.toString();
    }

    /**
     * 群留言获取动画列表
     */

    public static String getMessAnimalPicList() {
        // Takes no arguments; the body is the header plus msgType.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_MDM_ANIMATION_LIST_REQ");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonStr", jsonStr.toString());

        return jsonStr.toString();
    }


    /**
     * 群留言获取表情包列表
     */

    public static String getFacePackageList(String type) {
        // type passes through unchanged.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_MDM_EMOJI_PACKAGE_LIST_REQ");
            jsonStr.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonStr", jsonStr.toString());

        return jsonStr.toString();
    }


    /**
     * 添加自定义表情
     */
    public static String saveDiyPicAnimal(String type, String pathList, String imgsList) {
        // pathList goes under imgsPixelList and imgsList under imgsList; both are strings, so any
        // list must already be serialized by the caller.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_MDM_EMOJI_ADD_REQ");
            jsonStr.put("type", type);
            jsonStr.put("imgsPixelList", pathList);
            jsonStr.put("imgsList", imgsList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonStr", jsonStr.toString());
        return jsonStr.toString();

    }

    /**
     * 获取用户图片表情列表
     */
    public static String getPicList(String type) {
        // type passes through unchanged.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_MDM_EMOJI_USER_LIST_REQ");
            jsonStr.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonStr", jsonStr.toString());
        return jsonStr.toString();

    }

    /**
     * 获取用户动画表情列表
     */

    public static String getAnimalPicList(String type) {
        // type passes through unchanged.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_MDM_ANIMATION_USER_LIST_REQ");
            jsonStr.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonStr", jsonStr.toString());

        return jsonStr.toString();
    }


    /**
     * 删除表情
     */
    public static String delPicOrAnimal(String ids) {
        // ids is one string, so several ids must already be joined by the caller.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_MDM_EMOJI_DELETE_REQ");
            jsonStr.put("ids", ids);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonStr", jsonStr.toString());
        return jsonStr.toString();

    }

    /**
     * 群留言获取全屏表情列表
     */

    public static String getLongPicList() {
        // Takes no arguments; the body is the header plus msgType.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_MDM_EMOJI_FULLEMOJI_LIST_REQ");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonStr", jsonStr.toString());

        return jsonStr.toString();
    }


    /**
     * 获取表情详情
     */
    public static String getFacePackageDetails(String id, String type) {
        // id goes under pid.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_MDM_EMOJI_PREVIEW_REQ");
            jsonStr.put("pid", id);
            jsonStr.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonStr", jsonStr.toString());

        return jsonStr.toString();
    }


    /**
     * 获取预制短语
     */
    public static String getPhraseList() {
        // Takes no arguments; the body is the header plus msgType.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_MDM_PHRASE_LIST_REQ");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonStr", jsonStr.toString());

        return jsonStr.toString();
    }

    /**
     * 获取模式列表
     */

    public static String getModelList() {
        // Takes no arguments; the body is the header plus msgType.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_DEVICE_MODE_SETTING_REQ");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonStr", jsonStr.toString());

        return jsonStr.toString();
    }


    /**
     * 修改模式
     */
    public static String updateModel(String content, String isBluethood, String sn) {
        // content goes under modeValue and isBluethood under isBluetooth; sn is sent on every call
        // regardless of that flag.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_UPDATE_DEVICE_MODE_SETTING_REQ");
            jsonStr.put("modeValue", content);
            jsonStr.put("isBluetooth", isBluethood);
            jsonStr.put("sn", sn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonStr", jsonStr.toString());

        return jsonStr.toString();
    }

    /**
     * 添加自定义的短语
     */
    public static String saveDiyPhrase(String content) {
        // content is free text; toString escapes it.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_MDM_PHRASE_ADD_REQ");
            jsonStr.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonStr", jsonStr.toString());

        return jsonStr.toString();
    }

    /**
     * 删除自定义的短语
     */

    public static String delDiyPhrase(String id) {
        // The single id argument goes under the plural key ids.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_MDM_PHRASE_DELETE_REQ");
            jsonStr.put("ids", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonStr", jsonStr.toString());

        return jsonStr.toString();
    }


    /**
     * 广播投放方案列表
     */

    public static String getAdPlanList(String area) {
        // area passes through unchanged.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_AD_MESSAGE_PLAN_LIST_REQ");
            jsonStr.put("area", area);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonStr", jsonStr.toString());

        return jsonStr.toString();
    }


    /**
     * page and rows are strings, so page 2 gives "page":"2".
     */
    public static String getAdPlayerDetail(String userId, int page, int rows) {
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_AD_MESSAGE_BROADCAST_REQ");
            jsonStr.put("userId", userId);
            jsonStr.put("page", page + "");
            jsonStr.put("rows", rows + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }


    /**
     * 获取签到详情
     */
    public static String getSignDetail() {
        // Takes no arguments; the body is the header plus msgType.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_HOME_PAGE_SIGNEDINFO_REQ");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    /**
     * 签到
     */

    public static String getSign() {
        // Takes no arguments; the body is the header plus msgType.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_HOME_PAGE_SIGNED_ADD_REQ");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    /**
     * 获取地区列表
     */

    public static String getAddress() {
        // Overloaded by arity with getAddress(String), which sends MSG_GET_DEFAULT_ADDRESS_REQ
        // instead.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_APP_REGION_LIST_REQ");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }


    /**
     * 商城搜索界面
     */

    public static String getSearchMall(int page, String goodsName) {
        // page is turned into text and no rows is sent.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_SEARCH_GOODSLIST_REQ");
            jsonStr.put("goodsName", goodsName);
            jsonStr.put("page", page + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }

    /**
     * 帖子列表
     */
    public static String getInvitationList(int page) {
        // page is turned into text and no rows is sent.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_FORUM_POST_LIST_REQ");
            jsonStr.put("page", page + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonstr", jsonStr.toString());
        return jsonStr.toString();
    }


    /**
     * 帖子详情
     */
    public static String getFindInvitationDetail(String id) {
        // id goes under postId.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_FORUM_POST_DETAIL_REQ");
            jsonStr.put("postId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonStr", jsonStr.toString());
        return jsonStr.toString();
    }

    /**
     * 详情界面的回复列表
     *
     * @param page 页面
     * @param id   id
     */
    public static String getFindInvitationReply(String page, String id) {
        // page is already a string here and goes out as given, with id under postId.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_FORUM_POST_REPLY_LIST_REQ");
            jsonStr.put("page", page);
            jsonStr.put("postId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonStr", jsonStr.toString());
        return jsonStr.toString();
    }

    /**
     * 点赞接口
     */
    public static String getPrise(String postId, String type, String replyId) {
        // A null replyId removes that key, so the body then names only the post.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_ADD_FORUM_POST_PRAISE_REQ");
            jsonStr.put("postId", postId);
            jsonStr.put("replyId", replyId);
            jsonStr.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonStr", jsonStr.toString());
        return jsonStr.toString();
    }


    /**
     * 帖子回复
     */
    public static String invitationReplay(String postId, String replyFloorNum, String replyFloorId, String content) {
        // replyFloorNum and replyFloorId are strings passed through unchanged.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_ADD_FORUM_POST_REPLY_REQ");
            jsonStr.put("postId", postId);
            jsonStr.put("replyFloorNum", replyFloorNum);
            jsonStr.put("replyFloorId", replyFloorId);
            jsonStr.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonStr", jsonStr.toString());
        return jsonStr.toString();
    }

    /**
     * 我参与的帖子
     */
    public static String getMyInvitation(String page) {
        // page is already a string and is sent as given.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_FORUM_POST_REPLY_JOIN_REQ");
            jsonStr.put("page", page);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonStr", jsonStr.toString());
        return jsonStr.toString();
    }

    /**
     * 帖子回复消息
     */
    public static String getMyInvitationMess(String page) {
        // page is already a string and is sent as given.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_FORUM_POST_REPLY_MESSAGE_REQ");
            jsonStr.put("page", page);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonStr", jsonStr.toString());
        return jsonStr.toString();
    }

    /**
     * 帖子举报
     */
    public static String getReport(String postId, String replyId) {
        // A null replyId removes that key, so the body then names only the post.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_ADD_FORUM_COMPLAINT_REQ");
            jsonStr.put("postId", postId);
            jsonStr.put("replyId", replyId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonStr", jsonStr.toString());
        return jsonStr.toString();
    }


    /**
     * 获取紧急联系人
     */
    public static String getLinkman() {
        // Takes no arguments; the body is the header plus msgType.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_DEVICE_EMERGENCY_REQ");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonStr", jsonStr.toString());
        return jsonStr.toString();
    }

    /**
     * 修改紧急联系人
     */
    public static String upLinkman(String sn, String emergencySwitch, boolean isBluetooth, String emergencyPhone) {
        // When isBluetooth is true the sn key is left out; emergencySwitch and emergencyPhone are
        // sent either way.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_UPDATE_DEVICE_EMERGENCY_REQ");
            if (!isBluetooth)
                jsonStr.put("sn", sn);


            jsonStr.put("emergencySwitch", emergencySwitch);
            jsonStr.put("emergencyPhone", emergencyPhone);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonStr", jsonStr.toString());
        return jsonStr.toString();
    }

    /**
     * 获取休眠开关
     */
    public static String getStopSleep() {
        // Takes no arguments; the body is the header plus msgType.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_DEVICE_SLEEP_SWITCH_REQ");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonStr", jsonStr.toString());
        return jsonStr.toString();
    }

    /**
     * 修改休眠开关
     */
    public static String upStopSleep(String sn, String s2, boolean isBluetooth) {
        // s2 goes under sleepSwitch; sn is left out when isBluetooth is true.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_UPDATE_DEVICE_SLEEP_SWITCH_REQ");
            if (!isBluetooth)
                jsonStr.put("sn", sn);
            jsonStr.put("sleepSwitch", s2);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonStr", jsonStr.toString());
        return jsonStr.toString();
    }

    /**
     * 获取地区的价格
     */
    public static String getPriceArea() {
        // Takes no arguments; the body is the header plus msgType.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_REGION_TIME_PRICE_REQ");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonStr", jsonStr.toString());
        return jsonStr.toString();
    }

    /**
     * 获取通知
     */

    public static String getnNotice() {
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_CUSTOM_NOTIFY_REQ");
            // Overwrites the region set by toJSONObject, since put replaces an existing value, so
            // this request always carries region "950000" whatever getRegion() returns.
            jsonStr.put("region", "950000");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonStr", jsonStr.toString());
        return jsonStr.toString();
    }


    /**
     * Takes no arguments; the body is the header plus msgType.
     */
    public static String getHomeAdImg() {
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_SCREEN_AD_REQ");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonStr", jsonStr.toString());
        return jsonStr.toString();
    }

    /**
     * 评价
     */
    public static String evIssue(JSONArray array) {
        // array is nested under commentsList; a null array drops the key.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_ADD_GOODS_COMMENTS_REQ");
            jsonStr.put("commentsList", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonStr", jsonStr.toString());
        return jsonStr.toString();
    }

    /**
     * 获取评价列表
     */
    public static String evList(String id, String page) {
        // id goes under goodsId and page is sent as the caller's string.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_GOODS_COMMENTS_REQ");
            jsonStr.put("goodsId", id);
            jsonStr.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonStr", jsonStr.toString());
        return jsonStr.toString();
    }

    /**
     * 分享有礼
     */
    public static String shareMoney() {
        // Takes no arguments; the body is the header plus msgType.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_PULL_NEW_POSTER_REQ");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonStr", jsonStr.toString());
        return jsonStr.toString();

    }


    /**
     * 邀请详情
     */

    public static String shareInfo() {
        // Takes no arguments; the body is the header plus msgType.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_PULL_NEW_DETAIL_REQ");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonStr", jsonStr.toString());
        return jsonStr.toString();
    }


    /**
     * 邀请列表
     */

    public static String shareInfoSuccess(String s, int page) {
        // s goes under status and page is a JSON number.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_PULL_NEW_LIST_REQ");
            jsonStr.put("status", s);
            jsonStr.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonStr", jsonStr.toString());
        return jsonStr.toString();
    }



    /**
     * 启动页广告
     */

    public static String getPageAd() {
        // Takes no arguments; the body is the header plus msgType.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_GET_BOOT_SCREEN_LIST_REQ");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonStr", jsonStr.toString());
        return jsonStr.toString();
    }


    /**
     * 注销账号
     */

    public static String logoutAccount() {
        // Takes no arguments, so the account is named only by the header's uid.
        JSONObject jsonStr = toJSONObject(new JSONObject());
        try {
            jsonStr.put("msgType", "MSG_ACCOUNT_CANCELLATION_REQ");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonStr", jsonStr.toString());
        return jsonStr.toString();
    }


}
