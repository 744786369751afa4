/*
 * Maps layout resource ids to their binding classes for data binding. getDataBinder turns an
 * R.layout id into a local code from 1 to 20 through layoutIdMap, checks that the view carries the
 * tag "layout/<name>_0" and builds the matching binding. getLayoutId does the reverse lookup, from
 * tag to resource id, through InnerLayoutIdLookup. convertBrIdToString names bindable field ids,
 * and collectDependencies adds one mapper from the data binding library. A new layout needs a
 * constant, a layoutIdMap entry, a switch case and a tag entry to keep these lookups consistent.
 */
package com.evmetro.activity;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.evmetro.activity.binding.CircleCancelBindingImpl;
import com.evmetro.activity.binding.CircleFinishBindingImpl;
import com.evmetro.activity.binding.CircleMessBindingImpl;
import com.evmetro.activity.binding.CircleNowBindingImpl;
import com.evmetro.activity.binding.CircleSendBindingImpl;
import com.evmetro.activity.binding.CircleSendMessageItemBindingImpl;
import com.evmetro.activity.binding.CircleWaitBindingImpl;
import com.evmetro.activity.binding.CancelFragBindingImpl;
import com.evmetro.activity.binding.CarryoutFragBindingImpl;
import com.evmetro.activity.binding.FourBindingImpl;
import com.evmetro.activity.binding.FragClassifyBinding;
import com.evmetro.activity.binding.FragMallBindingImpl;
import com.evmetro.activity.binding.FragMyArchBindingImpl;
import com.evmetro.activity.binding.FragOrderBindingImpl;
import com.evmetro.activity.binding.HomeBindingImpl;
import com.evmetro.activity.binding.HomePageBindingImpl;
import com.evmetro.activity.binding.ItemCricleSendMessageBindingImpl;
import com.evmetro.activity.binding.MoneyDetailBindingImpl;
import com.evmetro.activity.binding.PopuLayoutBindingImpl;
import com.evmetro.activity.binding.IxtaLinBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can stand
   * for a layout this mapper does not handle.
   */
  private static final int LAYOUT_ACTIVITY_MALL = 1;

  private static final int LAYOUT_CANCEL_FRAG = 2;

  private static final int LAYOUT_CARRYOUT_FRAG = 3;

  private static final int LAYOUT_FOUR = 4;

  private static final int LAYOUT_FRAGCIRCLECANCEL = 5;

  private static final int LAYOUT_FRAGCIRCLEFINISH = 6;

  private static final int LAYOUT_FRAGCIRCLEMESS = 7;

  private static final int LAYOUT_FRAGCIRCLENOW = 8;

  private static final int LAYOUT_FRAGCIRCLEWAIT = 9;

  private static final int LAYOUT_FRAGCLASSIFY = 10;

  private static final int LAYOUT_FRAGMALL = 11;

  private static final int LAYOUT_FRAGMYARCH = 12;

  private static final int LAYOUT_FRAGORDER = 13;

  private static final int LAYOUT_FRAGSENDMESS = 14;

  private static final int LAYOUT_FRAGMENTCIRCLEMESSAGE = 15;

  private static final int LAYOUT_HOME = 16;

  private static final int LAYOUT_ITEMCRICLESENDMESSAGE = 17;

  private static final int LAYOUT_ITEMCRICLESENDMESSAGE2 = 18;

  private static final int LAYOUT_MONEYDETAL = 19;

  private static final int LAYOUT_POPULAYOUT = 20;

  /**
   * Sized for the 20 layouts registered below; the size is a starting capacity, not a limit.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(20);

  static {
    // Each resource id maps to one local code, and the switch in getDataBinder needs a case for
    // every code added here.
    layoutIdMap.put(R.layout.activity_mall, LAYOUT_ACTIVITY_MALL);
    layoutIdMap.put(R.layout.cancel_frag, LAYOUT_CANCEL_FRAG);
    layoutIdMap.put(R.layout.carryout_frag, LAYOUT_CARRYOUT_FRAG);
    layoutIdMap.put(R.layout.four, LAYOUT_FOUR);
    layoutIdMap.put(R.layout.frag_circle_cancel, LAYOUT_FRAGCIRCLECANCEL);
    layoutIdMap.put(R.layout.frag_circle_finish, LAYOUT_FRAGCIRCLEFINISH);
    layoutIdMap.put(R.layout.frag_circle_mess, LAYOUT_FRAGCIRCLEMESS);
    layoutIdMap.put(R.layout.frag_circle_now, LAYOUT_FRAGCIRCLENOW);
    layoutIdMap.put(R.layout.frag_circle_wait, LAYOUT_FRAGCIRCLEWAIT);
    layoutIdMap.put(R.layout.frag_classify, LAYOUT_FRAGCLASSIFY);
    layoutIdMap.put(R.layout.frag_mall, LAYOUT_FRAGMALL);
    layoutIdMap.put(R.layout.frag_my_arch, LAYOUT_FRAGMYARCH);
    layoutIdMap.put(R.layout.frag_order, LAYOUT_FRAGORDER);
    layoutIdMap.put(R.layout.frag_send_mess, LAYOUT_FRAGSENDMESS);
    layoutIdMap.put(R.layout.fragment_circle_message, LAYOUT_FRAGMENTCIRCLEMESSAGE);
    layoutIdMap.put(R.layout.home, LAYOUT_HOME);
    layoutIdMap.put(R.layout.item_criclesendmessage, LAYOUT_ITEMCRICLESENDMESSAGE);
    layoutIdMap.put(R.layout.item_criclesendmessage2, LAYOUT_ITEMCRICLESENDMESSAGE2);
    layoutIdMap.put(R.layout.moneydetal, LAYOUT_MONEYDETAL);
    layoutIdMap.put(R.layout.populayout, LAYOUT_POPULAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Resource ids not registered here give 0, skip the switch and end in the null return at the
    // bottom.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag names the layout file the view was inflated from; a root without one throws here
      // instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Worked case: R.layout.frag_order maps to 13, and a view tagged "layout/frag_order_0"
      // yields a FragOrderBindingImpl. The same id with a view tagged "layout/home_0" throws
      // IllegalArgumentException, and only the "_0" tag of each layout is accepted.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITY_MALL: {
          // activity_mall is bound by HomePageBindingImpl, not by a class named after the layout;
          // the pairing in each case, not the name, decides which binding is built.
          if("layout/activity_mall_0".equals(tag)) {
            return new HomePageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_mall is invalid. Received: " + tag);
        }
        case  LAYOUT_CANCEL_FRAG: {
          if("layout/cancel_frag_0".equals(tag)) {
            return new CancelFragBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cancel_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_CARRYOUT_FRAG: {
          if("layout/carryout_frag_0".equals(tag)) {
            return new CarryoutFragBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for carryout_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_FOUR: {
          if("layout/four_0".equals(tag)) {
            return new FourBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for four is invalid. Received: " + tag);
        }
        // The five frag_circle layouts each pair with the Circle binding class of the same suffix:
        // cancel, finish, mess, now and wait.
        case  LAYOUT_FRAGCIRCLECANCEL: {
          if("layout/frag_circle_cancel_0".equals(tag)) {
            return new CircleCancelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_circle_cancel is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGCIRCLEFINISH: {
          if("layout/frag_circle_finish_0".equals(tag)) {
            return new CircleFinishBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_circle_finish is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGCIRCLEMESS: {
          if("layout/frag_circle_mess_0".equals(tag)) {
            return new CircleMessBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_circle_mess is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGCIRCLENOW: {
          if("layout/frag_circle_now_0".equals(tag)) {
            return new CircleNowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_circle_now is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGCIRCLEWAIT: {
          if("layout/frag_circle_wait_0".equals(tag)) {
            return new CircleWaitBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_circle_wait is invalid. Received: " + tag);
        }
        // frag_classify is the only layout here whose binding class lacks the Impl suffix.
        case  LAYOUT_FRAGCLASSIFY: {
          if("layout/frag_classify_0".equals(tag)) {
            return new FragClassifyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_classify is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMALL: {
          if("layout/frag_mall_0".equals(tag)) {
            return new FragMallBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_mall is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMYARCH: {
          if("layout/frag_my_arch_0".equals(tag)) {
            return new FragMyArchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_my_arch is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGORDER: {
          if("layout/frag_order_0".equals(tag)) {
            return new FragOrderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_order is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGSENDMESS: {
          if("layout/frag_send_mess_0".equals(tag)) {
            // frag_send_mess is bound by IxtaLinBindingImpl.
            return new IxtaLinBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_send_mess is invalid. Received: " + tag);
        }
        // fragment_circle_message is built as CircleSendBindingImpl, while frag_circle_mess above
        // uses CircleMessBindingImpl; keep the two apart when editing.
        case  LAYOUT_FRAGMENTCIRCLEMESSAGE: {
          if("layout/fragment_circle_message_0".equals(tag)) {
            return new CircleSendBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_circle_message is invalid. Received: " + tag);
        }
        case  LAYOUT_HOME: {
          if("layout/home_0".equals(tag)) {
            return new HomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home is invalid. Received: " + tag);
        }
        // The two list item layouts use different classes: item_criclesendmessage gets
        // ItemCricleSendMessageBindingImpl and item_criclesendmessage2 gets
        // CircleSendMessageItemBindingImpl.
        case  LAYOUT_ITEMCRICLESENDMESSAGE: {
          if("layout/item_criclesendmessage_0".equals(tag)) {
            return new ItemCricleSendMessageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_criclesendmessage is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCRICLESENDMESSAGE2: {
          if("layout/item_criclesendmessage2_0".equals(tag)) {
            return new CircleSendMessageItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_criclesendmessage2 is invalid. Received: " + tag);
        }
        case  LAYOUT_MONEYDETAL: {
          if("layout/moneydetal_0".equals(tag)) {
            return new MoneyDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for moneydetal is invalid. Received: " + tag);
        }
        case  LAYOUT_POPULAYOUT: {
          if("layout/populayout_0".equals(tag)) {
            return new PopuLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for populayout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from layoutIdMap, since each of the 20 registered codes has a
    // case that either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Null or empty input returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload, but no layout gets a binding here. A known layout
    // only has its first view's tag checked, and then null is returned just as for an unknown
    // layout.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The map holds Integer values, so a missed key gives null, which is turned into 0 here
    // instead of failing on unboxing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 18 have names; any other id gives null from the SparseArray.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 fits the single dependency, the mapper from the data binding library's base
    // adapters package.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: its table is built on first access to sKeys, when convertBrIdToString first
   * runs, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(20);

    static {
      // Ids run without gaps from 0 to 18, which makes 19 names in a table sized for 20. The names
      // at 6 and 11 differ only by letter case, so callers must tell them apart by id.
      sKeys.put(0, "_all");
      sKeys.put(1, "all");
      sKeys.put(2, "jinri");
      sKeys.put(3, "zengsong");
      sKeys.put(4, "gundong");
      sKeys.put(5, "tuijian");
      sKeys.put(6, "allmoney");
      sKeys.put(7, "leiji");
      sKeys.put(8, "content");
      sKeys.put(9, "sharemoney");
      sKeys.put(10, "number");
      sKeys.put(11, "Allmoney");
      sKeys.put(12, "dongjie");
      sKeys.put(13, "jiebo");
      sKeys.put(14, "keyong");
      sKeys.put(15, "dianfa");
      sKeys.put(16, "nickname");
      sKeys.put(17, "alltime");
      sKeys.put(18, "quanfa");
    }
  }

  /**
   * Also a holder class, so its map is filled on the first getLayoutId call.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      // Keys must match the tag strings compared in getDataBinder exactly, so both places change
      // together; there are 20 entries, one for each layoutIdMap entry.
      sKeys.put("layout/activity_mall_0", R.layout.activity_mall);
      sKeys.put("layout/cancel_frag_0", R.layout.cancel_frag);
      sKeys.put("layout/carryout_frag_0", R.layout.carryout_frag);
      sKeys.put("layout/four_0", R.layout.four);
      sKeys.put("layout/frag_circle_cancel_0", R.layout.frag_circle_cancel);
      sKeys.put("layout/frag_circle_finish_0", R.layout.frag_circle_finish);
      sKeys.put("layout/frag_circle_mess_0", R.layout.frag_circle_mess);
      sKeys.put("layout/frag_circle_now_0", R.layout.frag_circle_now);
      sKeys.put("layout/frag_circle_wait_0", R.layout.frag_circle_wait);
      sKeys.put("layout/frag_classify_0", R.layout.frag_classify);
      sKeys.put("layout/frag_mall_0", R.layout.frag_mall);
      sKeys.put("layout/frag_my_arch_0", R.layout.frag_my_arch);
      sKeys.put("layout/frag_order_0", R.layout.frag_order);
      sKeys.put("layout/frag_send_mess_0", R.layout.frag_send_mess);
      sKeys.put("layout/fragment_circle_message_0", R.layout.fragment_circle_message);
      sKeys.put("layout/home_0", R.layout.home);
      sKeys.put("layout/item_criclesendmessage_0", R.layout.item_criclesendmessage);
      sKeys.put("layout/item_criclesendmessage2_0", R.layout.item_criclesendmessage2);
      sKeys.put("layout/moneydetal_0", R.layout.moneydetal);
      sKeys.put("layout/populayout_0", R.layout.populayout);
    }
  }
}
