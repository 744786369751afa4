/*
 * Shows one list in a vertical RecyclerView and returns the row the user picks to the calling
 * activity. The "type" extra, read through getChoiceType, selects one of six modes. Each mode
 * casts the "device" extra to its own item list, marks the row that matches a current value passed
 * in another extra, and installs a click listener. A tap marks that row, packs fields of the
 * chosen item into a result Intent and finishes, so the caller receives them in onActivityResult.
 * widgetClick gives the same kind of return for modes 1 and 2, using the row already marked.
 */
package com.evmetro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlatix.adapter.MyRecyclerViewTypeDeviceAdapter;
import com.lanlatix.bean.DeviceScrollModle;
import com.lanlatix.bean.FontsModle;
import com.lanlatix.bean.ScrollModle;
import com.lanlatix.bean.ScrollSpeedModle;
import com.lanlatix.service.ItemClickListener;
import com.lanlatix.view.SwipeBackActivity;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class TypeChoice extends SwipeBackActivity {

    @ViewInject(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Raw "type" extra. getChoiceType maps it to the mode that both onCreate and widgetClick
     * switch on.
     */
    String type;
    private Context context;
    private LinearLayoutManager layoutManager;
    /**
     * One adapter serves every mode. It holds the selected index that the click listeners and
     * widgetClick read back.
     */
    private MyRecyclerViewTypeDeviceAdapter adapter;
    /**
     * Each list is filled only by its own mode: devices by modes 1 and 6, scrollDevices by mode 3,
     * fonts by 2, scrollModes by 4 and scrollSpeeds by 5. The lists of the other modes stay null.
     */
    List<DeviceScrollModle> devices;
    List<FontsModle> fonts;
    List<ScrollModle> scrollModes;
    List<ScrollSpeedModle> scrollSpeeds;
    List<DeviceScrollModle> scrollDevices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type_choice);
        context = this;
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Every mode receives its list under the same "device" key and casts it unchecked. The
        // caller must put a list whose items match the mode, e.g. FontsModle items for type "2".
        type = getIntent().getStringExtra("type");
        // Mode 0, from a missing or unknown type, creates no adapter, so the list stays empty and
        // widgetClick does nothing.
        switch (getChoiceType()) {
            case 1:
                setTitle("选择设备");
                devices = (List<DeviceScrollModle>) getIntent().getSerializableExtra("device");
                adapter = new MyRecyclerViewTypeDeviceAdapter(devices);
                // The Sn extra must be present, because a null Sn throws on equals. If no device
                // has this Sn, no row is pre-marked.
                String Sn = getIntent().getStringExtra("Sn");
                // Stops at the first match, so if serial numbers repeat, the earliest row is
                // marked.
                for (int i = 0; i < devices.size(); i++) {
                    if (Sn.equals(devices.get(i).getSn())) {
                        adapter.setSelectedPosition(i);
                        break;
                    }
                }
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The position is set first, so every getSelectedPosition call below
                        // returns the tapped index; e.g. tapping the third row sends the fields of
                        // devices.get(2).
                        adapter.setSelectedPosition(position);
                        // Redraws all rows so the mark moves to the tapped row before the screen
                        // closes.
                        adapter.notifyDataSetChanged();
                        Intent intent = new Intent();
                        intent.putExtra("PlateCode", devices.get(adapter.getSelectedPosition()).getPlateCode());
                        intent.putExtra("Sn", devices.get(adapter.getSelectedPosition()).getSn());
                        intent.putExtra("FontsType", devices.get(adapter.getSelectedPosition()).getFonts());
                        intent.putExtra("Scroll", devices.get(adapter.getSelectedPosition()).getScrollMode());
                        intent.putExtra("Speed", devices.get(adapter.getSelectedPosition()).getScrollSpeed());
                        intent.putExtra("Color", devices.get(adapter.getSelectedPosition()).getScrollColor());
                        // Result code 0 is Activity.RESULT_CANCELED. Callers therefore detect a
                        // choice by a non-null data Intent rather than by the code, as TypeFace
                        // does.
                        setResult(0, intent);
                        finish();
                    }
                });
                break;
            case 2:
                setTitle("字体选择");
                // Compared with each font's FontsType. Like Sn, this extra must not be null.
                String font = getIntent().getStringExtra("font");
                fonts = (List<FontsModle>) getIntent().getSerializableExtra("device");
                adapter = new MyRecyclerViewTypeDeviceAdapter(fonts);
                // Stops at the first font whose type matches. If none matches, no row is
                // pre-marked.
                for (int i = 0; i < fonts.size(); i++) {
                    if (font.equals(fonts.get(i).getFontsType())) {
                        adapter.setSelectedPosition(i);
                        break;
                    }
                }
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        adapter.setSelectedPosition(position);
                        adapter.notifyDataSetChanged();
                        Intent intent = new Intent();
                        // Returns both the font value shown in the list and its type code.
                        intent.putExtra("FontsValue", fonts.get(adapter.getSelectedPosition()).getFontsValue());
                        intent.putExtra("FontsType", fonts.get(adapter.getSelectedPosition()).getFontsType());
                        setResult(0, intent);
                        finish();
                    }
                });
                break;
            case 3:
                setTitle("选择设备");
                // Device picker for scroll settings. The list is kept in scrollDevices rather than
                // devices.
                scrollDevices = (List<DeviceScrollModle>) getIntent().getSerializableExtra("device");
                adapter = new MyRecyclerViewTypeDeviceAdapter(scrollDevices);
                String scrollSn = getIntent().getStringExtra("Sn");
                for (int i = 0; i < scrollDevices.size(); i++) {
                    if (scrollSn.equals(scrollDevices.get(i).getSn())) {
                        adapter.setSelectedPosition(i);
                        break;
                    }
                }
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        adapter.setSelectedPosition(position);
                        adapter.notifyDataSetChanged();
                        Intent intent = new Intent();
                        intent.putExtra("PlateCode", scrollDevices.get(adapter.getSelectedPosition()).getPlateCode());
                        intent.putExtra("Sn", scrollDevices.get(adapter.getSelectedPosition()).getSn());
                        // The keys here are scrolltype and speedtype, not Scroll and Speed as in
                        // mode 1, and no font or color is returned. The caller must read these
                        // names.
                        intent.putExtra("scrolltype", scrollDevices.get(adapter.getSelectedPosition()).getScrollMode());
                        intent.putExtra("speedtype", scrollDevices.get(adapter.getSelectedPosition()).getScrollSpeed());
                        setResult(0, intent);
                        finish();
                    }
                });
                break;
            case 4:
                setTitle("滚动方式");
                scrollModes = (List<ScrollModle>) getIntent().getSerializableExtra("device");
                adapter = new MyRecyclerViewTypeDeviceAdapter(scrollModes);
                // The current scroll mode arrives as "ScrollType" and is compared with each item's
                // ScrollModeType. A null value throws on equals.
                String scrolltype = getIntent().getStringExtra("ScrollType");
                for (int i = 0; i < scrollModes.size(); i++) {
                    if (scrolltype.equals(scrollModes.get(i).getScrollModeType())) {
                        adapter.setSelectedPosition(i);
                        break;
                    }
                }
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        adapter.setSelectedPosition(position);
                        adapter.notifyDataSetChanged();
                        Intent intent = new Intent();
                        // Modes 4 and 5 both answer with the generic keys value and type.
                        intent.putExtra("value", scrollModes.get(adapter.getSelectedPosition()).getScrollModeValue());
                        intent.putExtra("type", scrollModes.get(adapter.getSelectedPosition()).getScrollModeType());
                        setResult(0, intent);
                        finish();
                    }
                });
                break;
            case 5:
                setTitle("滚动速度");
                scrollSpeeds = (List<ScrollSpeedModle>) getIntent().getSerializableExtra("device");
                adapter = new MyRecyclerViewTypeDeviceAdapter(scrollSpeeds);
                recyclerView.setAdapter(adapter);
                // The current speed arrives as "SpeedType". A null value throws on equals.
                String speedtype = getIntent().getStringExtra("SpeedType");
                for (int i = 0; i < scrollSpeeds.size(); i++) {
                    if (speedtype.equals(scrollSpeeds.get(i).getScrollSpeedType())) {
                        adapter.setSelectedPosition(i);
                        break;
                    }
                }
                adapter.setOnItemClickListener(new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        adapter.setSelectedPosition(position);
                        adapter.notifyDataSetChanged();
                        Intent intent = new Intent();
                        intent.putExtra("value", scrollSpeeds.get(adapter.getSelectedPosition()).getScrollSpeedValue());
                        intent.putExtra("type", scrollSpeeds.get(adapter.getSelectedPosition()).getScrollSpeedType());
                        setResult(0, intent);
                        finish();
                    }
                });
                break;
            case 6:
                setTitle("选择设备");
                devices = (List<DeviceScrollModle>) getIntent().getSerializableExtra("device");
                adapter = new MyRecyclerViewTypeDeviceAdapter(devices);
                String temSn = getIntent().getStringExtra("Sn");
                for (int i = 0; i < devices.size(); i++) {
                    // Uses the Sn extra in the same way as mode 1.
                    if (temSn.equals(devices.get(i).getSn())) {
                        adapter.setSelectedPosition(i);
                        break;
                    }
                }
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        adapter.setSelectedPosition(position);
                        adapter.notifyDataSetChanged();
                        Intent intent = new Intent();
                        // Mode 6 returns only the plate code and the serial number.
                        intent.putExtra("PlateCode", devices.get(adapter.getSelectedPosition()).getPlateCode());
                        intent.putExtra("Sn", devices.get(adapter.getSelectedPosition()).getSn());
                        setResult(0, intent);
                        finish();
                    }
                });
                break;
            default:
                break;
        }

        finishThisActivity();
    }

    /**
     * Returns the row already marked, without needing a tap. Only modes 1 and 2 respond; the other
     * modes ignore the click.
     */
    @Override
    public void widgetClick(View v) {
        switch (getChoiceType()) {
            case 1:
                Intent intent = new Intent();
                // Mode 1 here sends plate code, Sn and font type, but not the Scroll, Speed and
                // Color extras that a row tap in mode 1 adds.
                intent.putExtra("PlateCode", devices.get(adapter.getSelectedPosition()).getPlateCode());
                intent.putExtra("Sn", devices.get(adapter.getSelectedPosition()).getSn());
                intent.putExtra("FontsType", devices.get(adapter.getSelectedPosition()).getFonts());
                setResult(0, intent);
                finish();
                break;
            case 2:
                Intent intent1 = new Intent();
                // Returns the same two fields that a row tap in mode 2 returns.
                intent1.putExtra("FontsValue", fonts.get(adapter.getSelectedPosition()).getFontsValue());
                intent1.putExtra("FontsType", fonts.get(adapter.getSelectedPosition()).getFontsType());
                setResult(0, intent1);
                finish();
                break;
            default:
                break;
        }
    }

    // Maps the "type" extra to a choice mode, 0 when it is unknown.
    public int getChoiceType() {
        // Putting the literal first lets a missing extra, where type is null, fall through to 0
        // instead of throwing.
        if ("1".equals(type)) {
            return 1;
        } else if ("2".equals(type)) {
            return 2;
        } else if ("3".equals(type)) {
            return 3;
        } else if ("4".equals(type)) {
            return 4;
        } else if ("5".equals(type)) {
            return 5;
        } else if ("6".equals(type)) {
            return 6;
        } else {
            return 0;
        }
    }
}
