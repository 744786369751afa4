/*
 * Drives the device, car and map screens end to end under Robolectric. Each test logs in through
 * Backend, builds activities, taps their views and hands results from one screen back to the one
 * that opened it. It then checks both what the screens show and what Backend.server() recorded.
 * Screens are chained by hand: next() takes the intent a screen started, start() builds that
 * target from it, and shadowOf(parent).receiveResult passes the child's result code and data back.
 * Work that answers asynchronously is waited for through Backend.await before it is asserted. The
 * helpers at the end create owners, members and cars, and wrap taps so each one gets past the
 * app's repeated-tap guard.
 */
package com.evmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.evmetro.Backend;
import com.evmetro.Screens;
import com.evmetro.activity.myInfo.AddCarAc;
import com.evmetro.activity.myInfo.BindingAc;
import com.evmetro.activity.myInfo.CarBrandAc;
import com.evmetro.activity.myInfo.CarConfigAc;
import com.evmetro.activity.myInfo.CarInfoAc;
import com.evmetro.activity.myInfo.LoveCarAc;
import com.evmetro.activity.myInfo.SelectCarAc;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lanlatix.capturescrencode.CaptureActivity;
import com.lanlatix.httpparams.Params;
import com.lanlatix.pullLoadMoreRecyclerView.PullLoadMoreRecyclerView;
import com.lanlatix.view.SuccessBindDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Jobs E1-E9: devices, cars and location (Me → my devices / my cars, Home → go bind), on the
 * server stand-in; the QR scan decodes a generated code fed through the shadow camera.
 */
@RunWith(RobolectricTestRunner.class)
public class DevicesTest {

    /**
     * JUnit runs this after every test, failed ones included, so Screens.closeAll runs before the
     * next test builds its own activities.
     */
    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    // ------------------------------------------------------------------ E1

    @Test
    public void bindDeviceByScanningItsCodeToOneOfMyCars() throws Exception {
        // A phone number no other test uses, so the car list opened below starts empty and shows
        // its no-data view.
        Backend.logIn("13900050101", "secret1");
        // The device number must be known to the server before the final bind; E3 shows an unknown
        // number being refused with a toast.
        Backend.server().newDevice("88005000000101");
        BindingAc bind = Robolectric.buildActivity(BindingAc.class).setup().get();
        // Confirm with both fields empty only raises a toast: the screen stays open and nothing is
        // started.
        click(bind.findViewById(R.id.ac_binding_bt_sure));
        assertEquals("请填写设备编号~", ShadowToast.getTextOfLatestToast());

        // the plate: one of my cars, added from the car list
        click(bind.findViewById(R.id.ac_binding_relate_plate));
        // next() consumes the started intent and checks its target class; toCars is kept because
        // receiveResult needs the intent the screen started.
        Intent toCars = next(bind, SelectCarAc.class);
        ActivityController<SelectCarAc> carsScreen = Robolectric.buildActivity(SelectCarAc.class, toCars).setup();
        final SelectCarAc cars = carsScreen.get();
        // Waits until the car list has loaded and shows its empty view before add is pressed.
        Backend.await(() -> cars.findViewById(R.id.ac_select_linear_no_data).getVisibility() == View.VISIBLE);
        click(cars.findViewById(R.id.ac_select_bt_add));
        AddCarAc add = start(next(cars, AddCarAc.class));
        setText(add, R.id.ac_add_car_et_num, "B50101");
        click(add.findViewById(R.id.ac_add_car_bt_save));
        // AddCarAc finishes only once the save has been answered, so the car exists on the server
        // after this wait.
        awaitFinish(add);
        // Cycles the list screen through pause and resume so that row 0, read next, is the car
        // just saved.
        carsScreen.pause().resume();
        RecyclerView.ViewHolder car = row(cars, R.id.ac_select_car_recycler, 0);
        // Tapping a row's relate view picks that car and closes the list, which awaitFinish then
        // confirms.
        click(car.itemView.findViewById(R.id.ada_plate_relate));
        awaitFinish(cars);
        // The list's result data goes to the binding screen with result code 3, not the list's own
        // result code.
        shadowOf(bind).receiveResult(toCars, 3, shadowOf(cars).getResultIntent());
        // The car was typed as B50101 and comes back with the 渝 prefix added.
        assertEquals("渝B50101", text(bind, R.id.ac_binding_et_plate));

        // the device number: its QR code through the camera
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // With the camera permission granted on the line above, the scan row starts
        // CaptureActivity, which next() checks.
        click(bind.findViewById(R.id.ac_binding_relate_scan));
        Intent toScan = next(bind, CaptureActivity.class);
        CaptureActivity scan = Robolectric.buildActivity(CaptureActivity.class, toScan).setup().get();
        // The private camera field is read so that frames can be pushed into its shadow; its
        // preview size fixes the frame length.
        Camera camera = ReflectionHelpers.getField(scan, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // An NV21 frame is width*height luminance bytes plus half as many chroma bytes; for
        // example, 640x480 gives 460800 bytes. An all-zero frame holds no code.
        shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
        // Waits until the screen has handled that frame: either it closed or it cleared its
        // decoding flag.
        Backend.await(() -> scan.isFinishing() || !(Boolean) ReflectionHelpers.getField(scan, "decoding"));
        assertFalse("a frame without a code closes nothing", scan.isFinishing());
        // The second frame carries the device number drawn as a QR code, so decoding succeeds and
        // the screen finishes.
        shadowOf(camera).invokePreviewCallback(qrFrame("88005000000101", size.width, size.height));
        awaitFinish(scan);
        // Passes the scan screen's own result code and data, unlike the fixed code used for the
        // car list.
        shadowOf(bind).receiveResult(toScan, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        assertEquals("88005000000101", text(bind, R.id.ac_binding_et_dev));

        click(bind.findViewById(R.id.ac_binding_bt_sure));
        awaitFinish(bind);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The binding screen returns the number and plate under the extras SIN and CODE.
        assertEquals("88005000000101", shadowOf(bind).getResultIntent().getStringExtra("SIN"));
        assertEquals("渝B50101", shadowOf(bind).getResultIntent().getStringExtra("CODE"));
        // The bind links both server records: the device holds the plate and the car holds the
        // device number.
        assertEquals("渝B50101", Backend.server().record("device", "sn", "88005000000101").getString("plateCode"));
        assertEquals("88005000000101", Backend.server().record("car", "plateCode", "渝B50101").getString("sn"));
    }

    /** A device that someone else owns: binding it asks its admin, which a dialog tells and its 确定 confirms. */
    @Test
    public void bindingADeviceOfAnotherAsksItsAdmin() {
        // owner() binds device 88005000050111 for this phone: 880050000 plus the last five digits
        // 50111.
        String sn = owner("13900050111", "渝B50111");
        // A second account logs in; only it is used from here on.
        Backend.logIn("13900050112", "secret1");
        BindingAc bind = Robolectric.buildActivity(BindingAc.class).setup().get();
        setText(bind, R.id.ac_binding_et_dev, sn);
        setText(bind, R.id.ac_binding_et_plate, "渝B50112");
        click(bind.findViewById(R.id.ac_binding_bt_sure));
        // Waits for the latest dialog to be this bind dialog in particular, not just any dialog
        // shown earlier.
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof SuccessBindDialog);
        Dialog asked = ShadowDialog.getLatestDialog();
        assertEquals("该设备已被绑定，已向管理员申请关联", ((TextView) asked.findViewById(R.id.tv_share_title)).getText().toString());
        assertEquals("确定", ((TextView) asked.findViewById(R.id.btn_myinfo_sure)).getText().toString());
        click(asked.findViewById(R.id.btn_myinfo_sure));
        awaitFinish(bind);
        // The join request is stored under the asker's phone with status "0"; E5 shows "2" once
        // refused and E4 shows "99" once removed.
        assertEquals("0", Backend.server().record("dms", "mobile", "13900050112").getString("status"));
    }

    // ------------------------------------------------------------------ E2

    @Test
    public void joinSomeonesDeviceByItsPlate() {
        // This owner's plate uses the 京 prefix, so the join below only matches after the province
        // is changed.
        String sn = owner("13900050201", "京B50201");
        Backend.logIn("13900050202", "secret1");
        Relinquishment join = Robolectric.buildActivity(Relinquishment.class).setup().get();
        // Five characters are one short of a plate, so the apply button only raises the format
        // toast.
        setText(join, R.id.carids, "B5020");
        click(join.findViewById(R.id.sureaply));
        assertEquals("请输入正确的车牌号如:渝A12345", ShadowToast.getTextOfLatestToast());

        // 辽 comes back without a trailing space
        click(join.findViewById(R.id.rela_cardcode));
        // The province row opens CarCodeName as a grid to pick from.
        Intent toLiaoning = next(join, CarCodeName.class);
        CarCodeName liaoning = start(toLiaoning);
        ((AdapterView<?>) liaoning.findViewById(R.id.girdcadename)).setSelection(26); // scrolled to the row
        // setSelection on the line above lets pick() find position 26 among the grid's laid-out
        // children.
        pick(liaoning.findViewById(R.id.girdcadename), 26);
        // Result code 0 is passed; the province comes from the result data alone.
        shadowOf(join).receiveResult(toLiaoning, 0, shadowOf(liaoning).getResultIntent());
        assertEquals("辽", text(join, R.id.textviewjianchen));

        // A second pick sets 京 back, so the plate matches the owner's 京B50201.
        click(join.findViewById(R.id.rela_cardcode));
        Intent toProvinces = next(join, CarCodeName.class);
        CarCodeName provinces = start(toProvinces);
        pick(provinces.findViewById(R.id.girdcadename), 0);
        // Picking a province closes the picker at once, with no confirm step.
        assertTrue(provinces.isFinishing());
        shadowOf(join).receiveResult(toProvinces, 0, shadowOf(provinces).getResultIntent());
        assertEquals("京", text(join, R.id.textviewjianchen));

        // With 京 chosen, the full number passes the format check and the request is sent.
        setText(join, R.id.carids, "B50201");
        click(join.findViewById(R.id.sureaply));
        awaitFinish(join);
        assertEquals("申请已发送", ShadowToast.getTextOfLatestToast());
        // The join screen finishes with result code 2 after a request is sent.
        assertEquals(2, shadowOf(join).getResultCode());
        // The request record is found by device number and holds the asker's phone, still pending
        // at "0".
        JSONObject request = Backend.server().record("dms", "sn", sn);
        assertEquals("13900050202", request.getString("mobile"));
        assertEquals("0", request.getString("status"));
    }

    // ------------------------------------------------------------------ E3

    @Test
    public void listMyDevicesAndOpenTheBuyPage() {
        // A fresh account has no devices, so the no-devices view is what shows once the list has
        // loaded.
        Backend.logIn("13900050301", "secret1");
        ActivityController<HaveBinding> screen = Robolectric.buildActivity(HaveBinding.class).setup();
        final HaveBinding devices = screen.get();
        Backend.await(() -> devices.findViewById(R.id.no).getVisibility() == View.VISIBLE);
        click(devices.findViewById(R.id.textviewbuy));
        // The buy link opens PWebView with an https url extra; the url is the assertion message,
        // so it is printed if the check fails.
        Intent web = next(devices, PWebView.class);
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").startsWith("https://"));

        // bind one from here: the list reloads with it under my devices
        click(devices.findViewById(R.id.t_bind));
        // The bind row opens BindingAc from the device list, and its result is passed back below.
        Intent toBind = next(devices, BindingAc.class);
        BindingAc bind = start(toBind);
        // a number the server doesn't know is refused; an unbound one of the seed binds
        setText(bind, R.id.ac_binding_et_dev, "88005000000301");
        setText(bind, R.id.ac_binding_et_plate, "渝B50301");
        click(bind.findViewById(R.id.ac_binding_bt_sure));
        Backend.await(() -> "设备编号不存在，请核对后重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
        // The same screen is reused and only the number is changed; the plate typed above is kept.
        setText(bind, R.id.ac_binding_et_dev, "88000000000011");
        click(bind.findViewById(R.id.ac_binding_bt_sure));
        awaitFinish(bind);
        // Passing the bind result back makes the list load again; the wait below ends once the
        // count label shows one device.
        shadowOf(devices).receiveResult(toBind, 0, shadowOf(bind).getResultIntent());
        Backend.await(() -> text(devices, R.id.number).equals("已绑定1台设备"));
        // With a device listed, the no-devices view is hidden again.
        assertEquals(View.GONE, devices.findViewById(R.id.no).getVisibility());
        assertEquals("渝B50301", ((TextView) row(devices, R.id.recyclerview_my, 0).itemView.findViewById(R.id.code)).getText().toString());
        assertEquals(View.GONE, devices.findViewById(R.id.havebind_tv_connect).getVisibility());
    }

    // ------------------------------------------------------------------ E4

    @Test
    public void removeMemberMakeAnotherAdminThenUnbind() {
        // The owner binds 88005000050401, then two other accounts ask to join it by the same
        // plate.
        String sn = owner("13900050401", "渝B50401");
        join("13900050402", "B50401");
        join("13900050403", "B50401");
        // join() left the last asker logged in, so the owner logs back in through the login
        // screen.
        logInAgain("13900050401");
        // Both requests are agreed in request order, so both askers become members.
        answerRequests(sn, true, true);

        HaveBinding devices = myDevices();
        // The t_bind3 view of an own device opens the UnBing member page, with isShow set to true.
        click(row(devices, R.id.recyclerview_my, 0).itemView.findViewById(R.id.t_bind3));
        Intent toDetail = next(devices, UnBing.class);
        assertTrue(toDetail.getBooleanExtra("isShow", false));
        UnBing detail = start(toDetail);
        // Two rows means the two agreed members are listed.
        Backend.await(() -> count(detail, R.id.unbing_recycler) == 2);
        assertEquals("渝B50401", text(detail, R.id.carcode));

        // member() finds a row by phone, so nothing depends on the order of the rows.
        RecyclerView.ViewHolder third = member(detail, "13900050403");
        click(third.itemView.findViewById(R.id.item_sliding_delete));
        // confirm() checks the dialog title and its cancel button, then presses the sure button.
        confirm("删除该成员");
        Backend.await(() -> count(detail, R.id.unbing_recycler) == 1);
        // The removed member's request record moves to status "99".
        assertEquals("99", Backend.server().record("dms", "mobile", "13900050403").getString("status"));

        final RecyclerView.ViewHolder second = member(detail, "13900050402");
        click(second.itemView.findViewById(R.id.item_sliding_update));
        confirm("设为管理员");
        // The promoted row's label changes once the server has answered.
        Backend.await(() -> ((TextView) second.itemView.findViewById(R.id.item_sliding_text)).getText().toString().equals("管理员"));
        String secondId = Backend.server().record("user", "phoneNo", "13900050402").getString("id");
        String firstId = Backend.server().record("user", "phoneNo", "13900050401").getString("id");
        // The device's _uid is now the second account, so ownership has moved; firstId is used
        // below to check membership.
        assertEquals(secondId, Backend.server().record("device", "sn", sn).getString("_uid"));

        // now a member of that device: unbinding takes me off it
        HaveBinding after = myDevices();
        // After handing over admin, the first account owns nothing, so its own-devices header is
        // hidden and the device sits in the other list.
        assertEquals(View.GONE, after.findViewById(R.id.havebind_tv_my).getVisibility());
        // t_bind4 on a member row unbinds the device, after a confirm dialog.
        click(row(after, R.id.recyclerview, 0).itemView.findViewById(R.id.t_bind4));
        confirm("设备解绑");
        // The account has no devices left, so the no-devices view shows again.
        Backend.await(() -> after.findViewById(R.id.no).getVisibility() == View.VISIBLE);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        // Unbinding as a member removes only that account's id from the device's _members.
        assertFalse(Backend.server().record("device", "sn", sn).getJSONArray("_members").contains(firstId));

        // the new admin unbinds: the screen keeps none of its requests and members
        logInAgain("13900050402");
        // The new admin's own list holds the device at row 0.
        HaveBinding mine = myDevices();
        click(row(mine, R.id.recyclerview_my, 0).itemView.findViewById(R.id.t_bind4));
        confirm("设备解绑");
        // After the admin unbinds, no request record for this device is left, so both earlier
        // requests are gone.
        Backend.await(() -> Backend.server().record("dms", "sn", sn) == null);
    }

    // ------------------------------------------------------------------ E5

    @Test
    public void agreeOneRequestToJoinMyDeviceAndRefuseAnother() {
        // The owner's device gets two pending requests; the owner then logs back in.
        String sn = owner("13900050501", "渝B50501");
        join("13900050502", "B50501");
        join("13900050503", "B50501");
        logInAgain("13900050501");

        HaveBinding devices = myDevices();
        // The badge on the owner's row counts the two pending requests.
        assertEquals("2", ((TextView) row(devices, R.id.recyclerview_my, 0).itemView.findViewById(R.id.item_bind_my_tv_sms_num)).getText().toString());
        // A tap on the whole row opens the request list, with the device number as the sn extra.
        click(row(devices, R.id.recyclerview_my, 0).itemView);
        Intent toRequests = next(devices, MyEquipmentActivity.class);
        assertEquals(sn, toRequests.getStringExtra("sn"));
        MyEquipmentActivity requests = start(toRequests);
        Backend.await(() -> count(requests, R.id.my_equipment_recycler) == 2);
        RecyclerView.ViewHolder first = row(requests, R.id.my_equipment_recycler, 0);
        RecyclerView.ViewHolder second = row(requests, R.id.my_equipment_recycler, 1);
        // Each request row shows the asker's phone followed by a fixed sentence.
        assertEquals("13900050502请求绑定您的设备", ((TextView) first.itemView.findViewById(R.id.adapter_my_equipment_tv_sms)).getText().toString());

        // t_bind3 agrees; the answer text is shown in place once the server replies.
        click(first.itemView.findViewById(R.id.t_bind3));
        final TextView firstAnswer = first.itemView.findViewById(R.id.adapter_my_equipment_tv_agree_refuse);
        Backend.await(() -> firstAnswer.getVisibility() == View.VISIBLE);
        assertEquals("已同意", firstAnswer.getText().toString());
        // t_bind4 refuses the second request.
        click(second.itemView.findViewById(R.id.t_bind4));
        final TextView secondAnswer = second.itemView.findViewById(R.id.adapter_my_equipment_tv_agree_refuse);
        Backend.await(() -> secondAnswer.getVisibility() == View.VISIBLE);
        assertEquals("已拒绝", secondAnswer.getText().toString());
        // After a refusal the agree button is hidden too.
        assertEquals(View.GONE, second.itemView.findViewById(R.id.t_bind3).getVisibility());

        String agreed = Backend.server().record("user", "phoneNo", "13900050502").getString("id");
        String refused = Backend.server().record("user", "phoneNo", "13900050503").getString("id");
        JSONObject device = Backend.server().record("device", "sn", sn);
        // Only the agreed account's id joins _members; the refused one's request is kept with
        // status "2".
        assertTrue(device.getJSONArray("_members").contains(agreed));
        assertFalse(device.getJSONArray("_members").contains(refused));
        assertEquals("2", Backend.server().record("dms", "mobile", "13900050503").getString("status"));
    }

    // ------------------------------------------------------------------ E6

    @Test
    public void seeWhereMyDevicesAreOnTheMap() {
        // The device has reported no position yet.
        String sn = owner("13900050601", "渝B50601");
        // The owner is still logged in after owner(), so this is the owner's device list.
        HaveBinding devices = myDevices();
        click(devices.findViewById(R.id.bt_bind_place));
        Intent toMap = next(devices, MyCarLoaction.class);

        // no position reported yet: said so, and the map looks for the phone instead
        MyCarLoaction none = start(toMap);
        // With no position, the map screen says so and adds no overlays.
        Backend.await(() -> "你的路怂宝未获取到位置信息".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, overlays(none.findViewById(R.id.bmapView)).size());

        // reportPosition takes the device, then longitude, then latitude, as the marker checks
        // below show.
        Backend.server().reportPosition(sn, 106.5516, 29.5630);
        // A new map screen is built from the same intent so it loads the position just reported.
        MyCarLoaction map = start(toMap);
        final MapView view = map.findViewById(R.id.bmapView);
        // One overlay, the car's marker.
        Backend.await(() -> overlays(view).size() == 1);
        Marker car = (Marker) overlays(view).get(0);
        assertEquals("渝B50601", car.getTitle());
        assertEquals(29.5630, car.getPosition().latitude, 1e-6);
        assertEquals(106.5516, car.getPosition().longitude, 1e-6);
        // the map centres on the car; a tap on its marker opens a window with its plate
        assertEquals(0, view.getChildCount());
        // The tap lands 4 px above the view's centre, where the marker sits once the map is
        // centred on the car.
        tap(view, view.getWidth() / 2f, view.getHeight() / 2f - 4);
        assertEquals(1, view.getChildCount());
        // carTitleView is a private field of the map screen that the info window shows.
        assertEquals("渝B50601", ((TextView) ReflectionHelpers.getField(map, "carTitleView")).getText().toString());
    }

    // ------------------------------------------------------------------ E7

    @Test
    public void seeADevicesTrackForATimeRange() {
        // The owner binds a first device, and bind() then adds a second device with another plate
        // for the same account.
        String sn = owner("13900050701", "渝B50701");
        bind("88005000000702", "渝B50702");
        // Three positions for the first device and two for the second.
        Backend.server().reportPosition(sn, 106.5500, 29.5600);
        Backend.server().reportPosition(sn, 106.5600, 29.5650);
        Backend.server().reportPosition(sn, 106.5700, 29.5700);
        Backend.server().reportPosition("88005000000702", 106.5650, 29.5700);
        Backend.server().reportPosition("88005000000702", 106.5750, 29.5750);

        HaveBinding devices = myDevices();
        // The first-bound device is at row 1, which the plate assertion confirms.
        RecyclerView.ViewHolder first = row(devices, R.id.recyclerview_my, 1);
        assertEquals("渝B50701", ((TextView) first.itemView.findViewById(R.id.code)).getText().toString());
        click(first.itemView.findViewById(R.id.t_bind2));
        Intent toTrack = next(devices, CarLine.class);
        // The track screen gets the device number as the sn extra.
        assertEquals(sn, toTrack.getStringExtra("sn"));
        CarLine track = start(toTrack);
        final MapView view = track.findViewById(R.id.bmapView);
        // the last hour: two segment points plus the start and end markers
        Backend.await(() -> overlays(view).size() == 4);
        // The title is the plate followed by a fixed suffix.
        assertEquals("渝B50701轨迹", text(track, R.id.cardtext));

        // The line_5 range holds no points, so the screen shows a toast and clears every overlay.
        click(track.findViewById(R.id.line_5));
        Backend.await(() -> "该车辆在此时间段没有轨迹!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, overlays(view).size());

        // the other car, picked from the plate list: its two points, the end marker on its second
        click(track.findViewById(R.id.line_1));
        Backend.await(() -> overlays(view).size() == 4);
        // Tapping the title opens a popup listing plates; its row 0 is the other car.
        click(track.findViewById(R.id.cardtext));
        pick(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popuwindow), 0);
        assertEquals("渝B50702", text(track, R.id.cardtext));
        Backend.await(() -> overlays(view).size() == 2);
        // The overlay at index 1 is checked against the second device's last reported position.
        Marker end = (Marker) overlays(view).get(1);
        assertEquals(29.5750, end.getPosition().latitude, 1e-6);
        assertEquals(106.5750, end.getPosition().longitude, 1e-6);
    }

    // ------------------------------------------------------------------ E8

    @Test
    public void addACarAndCertifyIt() throws Exception {
        // A fresh account, so the car list starts empty.
        Backend.logIn("13900050801", "secret1");
        ActivityController<LoveCarAc> carsScreen = Robolectric.buildActivity(LoveCarAc.class).setup();
        final LoveCarAc cars = carsScreen.get();
        Backend.await(() -> cars.findViewById(R.id.ac_love_car_linear_no_data).getVisibility() == View.VISIBLE);
        click(cars.findViewById(R.id.ac_love_car_bt_add));
        AddCarAc add = start(next(cars, AddCarAc.class));
        // The certificate row checks the plate format too: five characters are refused with the
        // same toast as the join screen.
        setText(add, R.id.ac_add_car_et_num, "B5080");
        click(add.findViewById(R.id.ac_add_car_relative_certificate));
        assertEquals("请输入正确的车牌号如:渝A12345", ShadowToast.getTextOfLatestToast());
        setText(add, R.id.ac_add_car_et_num, "B50801");
        click(add.findViewById(R.id.ac_add_car_relative_certificate));
        // The certification page gets the plate with the 渝 prefix as the plateName extra.
        Intent toCertify = next(add, OwnerCertificationAc.class);
        assertEquals("渝B50801", toCertify.getStringExtra("plateName"));
        OwnerCertificationAc certify = start(toCertify);

        // Submit checks the model first and the licence photo second, so each empty field is
        // reported in that order.
        click(certify.findViewById(R.id.ac_certification_bt_submit));
        assertEquals("请选择车辆型号~", ShadowToast.getTextOfLatestToast());
        pickModel(certify);
        click(certify.findViewById(R.id.ac_certification_bt_submit));
        assertEquals("请上传驾驶证~", ShadowToast.getTextOfLatestToast());
        pickLicencePhoto(certify);
        click(certify.findViewById(R.id.ac_certification_bt_submit));
        // After a full submit the certification page finishes by itself.
        awaitFinish(certify);
        // Passing its result to AddCarAc closes that screen too.
        shadowOf(add).receiveResult(toCertify, shadowOf(certify).getResultCode(), shadowOf(certify).getResultIntent());
        assertTrue(add.isFinishing());

        // Pause and resume bring the new car into the list.
        carsScreen.pause().resume();
        RecyclerView.ViewHolder car = row(cars, R.id.ac_love_car_recycler, 0);
        assertEquals("渝B50801", ((TextView) car.itemView.findViewById(R.id.ada_love_car_tv)).getText().toString());
        // A certified car is listed under review.
        assertEquals("审核中", ((TextView) car.itemView.findViewById(R.id.ada_love_car_status)).getText().toString());
        JSONObject stored = Backend.server().record("car", "plateCode", "渝B50801");
        // The brand, model and configuration picked in pickModel are stored on the car record.
        assertEquals("奥迪", stored.getString("carBrand"));
        assertEquals("A4L", stored.getString("carType"));
        assertEquals("2020款 40 TFSI", stored.getString("carCode"));
        // The photo was uploaded, so the stored url holds an upload/ path.
        assertTrue(stored.getString("licenseUrl"), stored.getString("licenseUrl").contains("upload/"));
    }

    // ------------------------------------------------------------------ E9

    @Test
    public void viewRecertifyAndDeleteCars() throws Exception {
        // Both cars are added without certification.
        Backend.logIn("13900050901", "secret1");
        addCar("B50901");
        addCar("B50902");
        ActivityController<LoveCarAc> carsScreen = Robolectric.buildActivity(LoveCarAc.class).setup();
        LoveCarAc cars = carsScreen.get();

        // the first car: not certified yet, certified from its page
        CarInfoAc info = openCar(cars, "渝B50901");
        assertEquals("未认证", text(info, R.id.ac_car_info_tv_status));
        assertEquals(View.VISIBLE, info.findViewById(R.id.ac_car_info_relate_certify).getVisibility());
        click(info.findViewById(R.id.ac_car_info_relate_certify));
        Intent toCertify = next(info, OwnerCertificationAc.class);
        // The car page opens certification with isUpdate set to true, unlike the add flow.
        assertTrue(toCertify.getBooleanExtra("isUpdate", false));
        OwnerCertificationAc certify = start(toCertify);
        pickModel(certify);
        pickLicencePhoto(certify);
        click(certify.findViewById(R.id.ac_certification_bt_submit));
        awaitFinish(certify);
        // Passing the certification result back closes the car page.
        shadowOf(info).receiveResult(toCertify, shadowOf(certify).getResultCode(), shadowOf(certify).getResultIntent());
        assertTrue(info.isFinishing());

        // under review now: shown so, and it cannot be deleted
        CarInfoAc again = openCar(cars, "渝B50901");
        assertEquals("审核中", text(again, R.id.ac_car_info_tv_status));
        // This page joins brand and model with one space; the certification page (see pickModel)
        // uses two.
        assertEquals("奥迪 A4L", text(again, R.id.ac_car_info_tv_car_name));
        click(again.findViewById(R.id.ac_car_info_img_del));
        // A car under review is not deleted: only a toast shows and no dialog opens.
        assertEquals("该车辆正在审核中，不能删除~", ShadowToast.getTextOfLatestToast());

        // the second car is deleted after the confirmation
        CarInfoAc other = openCar(cars, "渝B50902");
        click(other.findViewById(R.id.ac_car_info_img_del));
        confirm("确认删除？");
        awaitFinish(other);
        // After the confirm, the car's server record is gone.
        assertNull(Backend.server().record("car", "plateCode", "渝B50902"));
        carsScreen.pause().resume();
        // The list shows only the remaining car once it loads again.
        Backend.await(() -> count(cars, R.id.ac_love_car_recycler) == 1);
    }

    // ------------------------------------------------------------------ helpers

    /** Registers and logs in phone, then binds device 880050000 + last 5 digits to plate; returns its sn. */
    private static String owner(String phone, String plate) {
        // Every account in these tests uses the same password, which logInAgain relies on.
        Backend.logIn(phone, "secret1");
        // For example, 13900050401 gives 88005000050401, fourteen digits like the scanned number
        // in E1.
        String sn = "880050000" + phone.substring(phone.length() - 5);
        bind(sn, plate);
        return sn;
    }

    /** Binds device sn to plate for the logged-in user. */
    private static void bind(String sn, String plate) {
        // The server must know the number before the binding screen submits it.
        Backend.server().newDevice(sn);
        BindingAc bind = Robolectric.buildActivity(BindingAc.class).setup().get();
        setText(bind, R.id.ac_binding_et_dev, sn);
        setText(bind, R.id.ac_binding_et_plate, plate);
        click(bind.findViewById(R.id.ac_binding_bt_sure));
        // Returns only once the binding screen has finished, which a refused bind would not do.
        awaitFinish(bind);
    }

    /** Registers and logs in phone, then asks to join the device of plate 渝 + number. */
    private static void join(String phone, String number) {
        // The asker logs in and stays logged in after this helper returns.
        Backend.logIn(phone, "secret1");
        Relinquishment join = Robolectric.buildActivity(Relinquishment.class).setup().get();
        // Only the number is typed; the province prefix is left as the screen sets it.
        setText(join, R.id.carids, number);
        click(join.findViewById(R.id.sureaply));
        // The join screen finishes once the request is sent.
        awaitFinish(join);
    }

    /** Logs an existing account in through the login screen. */
    private static void logInAgain(String phone) {
        // The account already exists from an earlier Backend.logIn, so only the login form is used
        // here.
        final Activity login = Robolectric.buildActivity(LoginRegisterAc.class).setup().get();
        setText(login, R.id.frag_login_et_phone, phone);
        setText(login, R.id.frag_login_et_password, "secret1");
        click(login.findViewById(R.id.frag_login_bt_login));
        // The login screen finishes on success, which this wait requires.
        awaitFinish(login);
    }

    /** The owner answers the device's join requests in order (true agrees), from the device's row in my devices. */
    private static void answerRequests(String sn, boolean... agree) {
        // Uses row 0 of the own-devices list, so the owner should have just this one device.
        HaveBinding devices = myDevices();
        click(row(devices, R.id.recyclerview_my, 0).itemView);
        Intent toRequests = next(devices, MyEquipmentActivity.class);
        assertEquals(sn, toRequests.getStringExtra("sn"));
        MyEquipmentActivity requests = start(toRequests);
        // Waits for exactly as many request rows as answers given; any other number of pending
        // requests keeps this wait from ending.
        Backend.await(() -> count(requests, R.id.my_equipment_recycler) == agree.length);
        for (int i = 0; i < agree.length; i++) {
            RecyclerView.ViewHolder request = row(requests, R.id.my_equipment_recycler, i);
            // t_bind3 agrees and t_bind4 refuses, the same buttons as in E5.
            click(request.itemView.findViewById(agree[i] ? R.id.t_bind3 : R.id.t_bind4));
            final View answer = request.itemView.findViewById(R.id.adapter_my_equipment_tv_agree_refuse);
            // Each reply has to show before the next row is tapped.
            Backend.await(() -> answer.getVisibility() == View.VISIBLE);
        }
    }

    private static HaveBinding myDevices() {
        // Builds a new list screen each call, so it reads the server's current state.
        final HaveBinding devices = Robolectric.buildActivity(HaveBinding.class).setup().get();
        // The count label starts with this text once the list has loaded; E3 shows its full form.
        Backend.await(() -> text(devices, R.id.number).startsWith("已绑定"));
        return devices;
    }

    /** Adds a car with plate 渝 + number alone (AddCarAc → save). */
    private static void addCar(String number) {
        // The car is added for whichever account is logged in.
        AddCarAc add = Robolectric.buildActivity(AddCarAc.class).setup().get();
        setText(add, R.id.ac_add_car_et_num, number);
        click(add.findViewById(R.id.ac_add_car_bt_save));
        awaitFinish(add);
    }

    /** Opens the car's page from the car list and waits for its details. */
    private static CarInfoAc openCar(LoveCarAc cars, String plate) {
        RecyclerView list = cars.findViewById(R.id.ac_love_car_recycler);
        // At least one row must exist before the loop reads the adapter's count.
        Backend.await(() -> list.getAdapter().getItemCount() > 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder car = row(cars, R.id.ac_love_car_recycler, i);
            // Rows are matched by the plate text they show.
            if (((TextView) car.itemView.findViewById(R.id.ada_love_car_tv)).getText().toString().equals(plate)) {
                click(car.itemView);
                final CarInfoAc info = start(next(cars, CarInfoAc.class));
                // Waits until the car page shows this plate, so its details have loaded.
                Backend.await(() -> text(info, R.id.ac_car_info_tv_plate).equals(plate));
                return info;
            }
        }
        // No row with this plate fails the test.
        throw new AssertionError("no car " + plate);
    }

    /** Brand → model (popup) → year/configuration, as the certification page's model row leads. */
    private static void pickModel(OwnerCertificationAc certify) {
        // The model row opens the brand list.
        click(certify.findViewById(R.id.ac_certification_relative));
        Intent toBrands = next(certify, CarBrandAc.class);
        CarBrandAc brands = start(toBrands);
        Backend.await(() -> count(brands, R.id.ac_brand_recycler) > 0);
        // The first brand must be the one the stored record expects later.
        RecyclerView.ViewHolder audi = row(brands, R.id.ac_brand_recycler, 0);
        assertEquals("奥迪", ((TextView) audi.itemView).getText().toString());
        click(audi.itemView);
        // Tapping a brand opens a popup of its models; the wait ends once that popup is showing.
        Backend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView types = popup.getContentView().findViewById(R.id.dialog_brand_recycler);
        // The model list fills asynchronously inside the popup.
        Backend.await(() -> types.getAdapter().getItemCount() > 0);
        // The popup is not an activity, so the RecyclerView overload of row() is used.
        RecyclerView.ViewHolder a4 = row(types, 0);
        assertEquals("A4L", ((TextView) a4.itemView.findViewById(R.id.ada_dia_brand_tv)).getText().toString());
        click(a4.itemView);
        // The model tap starts the configuration screen from the brand screen, not from the popup.
        Intent toConfigs = next(brands, CarConfigAc.class);
        CarConfigAc configs = start(toConfigs);
        // This model has two configurations, and the first one is taken.
        Backend.await(() -> count(configs, R.id.ac_car_config_recycler) == 2);
        click(row(configs, R.id.ac_car_config_recycler, 0).itemView);
        // Picking a configuration closes that screen at once.
        assertTrue(configs.isFinishing());
        // Passing the configuration result to the brand screen closes it as well.
        shadowOf(brands).receiveResult(toConfigs, shadowOf(configs).getResultCode(), shadowOf(configs).getResultIntent());
        assertTrue(brands.isFinishing());
        // The popup is closed by hand here, before the result goes on to the certification page.
        popup.dismiss();
        shadowOf(certify).receiveResult(toBrands, shadowOf(brands).getResultCode(), shadowOf(brands).getResultIntent());
        // The certification page shows brand and model with two spaces between them, and the
        // configuration on its own line.
        assertEquals("奥迪  A4L", text(certify, R.id.ac_certification_tv_name));
        assertEquals("2020款 40 TFSI", text(certify, R.id.ac_certification_tv_type));
    }

    /** Photo row → "choose from the album" → the album hands back a picture file. */
    private static void pickLicencePhoto(OwnerCertificationAc certify) throws Exception {
        // The photo row opens a dialog whose choice button leads to the album screen.
        click(certify.findViewById(R.id.ac_certification_img));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.choice));
        Intent toAlbum = next(certify, PhotoListActivity.class);
        // The picture is written into the app's cache directory, so the path handed back points at
        // a real file.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "licence.jpg");
        // A 64x48 solid blue bitmap saved as JPEG at quality 90 makes a small readable image.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        FileOutputStream out = new FileOutputStream(photo);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // The album screen itself is never built: its result, RESULT_OK with an image_path extra,
        // is handed straight to the certification page.
        shadowOf(certify).receiveResult(toAlbum, Activity.RESULT_OK, new Intent().putExtra("image_path", photo.getPath()));
    }

    /** Presses the confirm button of the dialog now showing, after checking its title. */
    private static void confirm(String title) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The test fails here if no dialog has been shown.
        assertNotNull(dialog);
        assertEquals(title, ((TextView) dialog.findViewById(R.id.tv_share_title)).getText().toString());
        // The cancel text confirms it is the two-button dialog before the sure button is pressed.
        assertEquals("取消", ((TextView) dialog.findViewById(R.id.btn_myinfo_cancel)).getText().toString());
        click(dialog.findViewById(R.id.btn_myinfo_sure));
    }

    /** The member row of the device page with that phone number. */
    private static RecyclerView.ViewHolder member(UnBing detail, String phone) {
        // The row count is read again on each pass through the loop.
        for (int i = 0; i < count(detail, R.id.unbing_recycler); i++) {
            RecyclerView.ViewHolder holder = row(detail, R.id.unbing_recycler, i);
            if (((TextView) holder.itemView.findViewById(R.id.item_sliding_text_mobile)).getText().toString().equals(phone)) {
                return holder;
            }
        }
        throw new AssertionError("no member " + phone);
    }

    /** A QR code holding text, drawn black on white in the luminance plane of an NV21 frame. */
    private static byte[] qrFrame(String text, int width, int height) throws Exception {
        // The code takes three quarters of the shorter side; for example, 640x480 gives a 360 px
        // square.
        int side = Math.min(width, height) * 3 / 4;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // Every byte starts at 128, so the chroma half stays neutral grey; the luminance half is
        // fully overwritten below.
        byte[] frame = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 128);
        // Centres the code: at 640 wide with a 360 wide code, left is 140.
        int left = (width - code.getWidth()) / 2;
        int top = (height - code.getHeight()) / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int cx = x - left;
                int cy = y - top;
                // Pixels outside the code count as white, which leaves a light border round it.
                boolean black = cx >= 0 && cy >= 0 && cx < code.getWidth() && cy < code.getHeight() && code.get(cx, cy);
                // Only the luminance plane, the first width*height bytes, is written: 0 for a dark
                // module and 255 for everything else.
                frame[y * width + x] = black ? 0 : (byte) 255;
            }
        }
        return frame;
    }

    private static List<?> overlays(MapView view) {
        // Reads the map's private overlays field, since the tests need the markers and lines it
        // holds.
        return ReflectionHelpers.getField(view.getMap(), "overlays");
    }

    private static void tap(View view, float x, float y) {
        // Down and up share one start time and are 50 ms apart, close enough to count as a tap.
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        // Runs the work the tap posted on the main looper before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T start(Intent intent) {
        try {
            // The activity class is taken from the intent's component, so the caller does not name
            // it.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // The activity is built with this intent, so its extras reach the new screen.
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            // Runs what the screen posted during setup before it is returned.
            ShadowLooper.idleMainLooper();
            return activity;
        } catch (ClassNotFoundException e) {
            // A class named in an intent that cannot be loaded fails the test as an
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    private static Intent next(Activity from, Class<?> expected) {
        // Each call consumes one started intent, so a second call for the same tap finds nothing.
        Intent next = shadowOf(from).getNextStartedActivity();
        // The failure message carries the latest toast, which usually says why nothing was
        // started.
        assertNotNull("nothing started: " + ShadowToast.getTextOfLatestToast(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The list with that id; a pull-to-load list gives its inner RecyclerView. */
    private static RecyclerView list(Activity activity, int listId) {
        View view = activity.findViewById(listId);
        // The pull-to-load view wraps a RecyclerView, and getmRecyclerView returns it.
        return view instanceof PullLoadMoreRecyclerView ? ((PullLoadMoreRecyclerView) view).getmRecyclerView() : (RecyclerView) view;
    }

    private static int count(Activity activity, int listId) {
        RecyclerView list = list(activity, listId);
        // A list with no adapter yet counts as 0, so waits on count can begin before the list is
        // set up.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static RecyclerView.ViewHolder row(Activity activity, int listId, int position) {
        RecyclerView list = list(activity, listId);
        // Waits until the adapter has a row at this position before looking for its holder.
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        return row(list, position);
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Scrolls first so the row is bound, then runs the posted layout.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Under Robolectric the list may have no size and so no bound rows.
        if (holder == null) {
            // A list with no width yet is measured 480 px wide.
            int width = list.getWidth() > 0 ? list.getWidth() : 480;
            // Exact width and up to 2000 px of height give the rows room to be laid out.
            list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, width, list.getMeasuredHeight());
            holder = list.findViewHolderForAdapterPosition(position);
        }
        // The assertion message names the missing row position.
        assertNotNull("row " + position, holder);
        return holder;
    }

    /** A tap on a list's row: the row must show, and the list answers it. */
    private static void pick(AdapterView<?> list, int position) {
        // Waits 600 ms first, past the app's 500 ms tap window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Child views are counted from the first visible one; for example, position 26 with row 20
        // first visible is child 6.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        Screens.click(row);
        // performItemClick returns true only when the list has an item click listener, so a list
        // that ignores the tap fails here.
        assertTrue(list.performItemClick(row, position, list.getItemIdAtPosition(position)));
        ShadowLooper.idleMainLooper();
    }

    /**
     * The view must be an EditText; any other view type throws a ClassCastException.
     */
    private static void setText(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        // Works for any TextView, EditText included.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A tap after a pause: the app drops a tap that follows another within 500 ms of real time. */
    private static void click(View view) {
        // Clears the app's last-tap time; with the 600 ms wait that follows, the tap is not
        // dropped.
        Params.lastClickTime = 0;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // a radio button has no click listener: its check listener answers
        assertTrue(Screens.click(view) || view instanceof CompoundButton);
        // Runs what the click posted before the caller goes on.
        ShadowLooper.idleMainLooper();
    }

    private static void awaitFinish(final Activity activity) {
        // Waits until finish() has been called on the activity, which isFinishing then reports.
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }
}
