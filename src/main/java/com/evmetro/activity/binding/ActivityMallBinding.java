/*
 * Holds typed references to the views of the activity_mall layout, using the data binding library.
 * The constructor receives each view of the layout and keeps it in a public final field, so
 * callers reach the action bar, lists, refresh layout, gallery and text views directly from the
 * binding. The static inflate overloads create the layout through DataBindingUtil. The bind
 * overloads wrap a view already inflated from it. Overloads that take no DataBindingComponent pass
 * DataBindingUtil's default component.
 */
package com.evmetro.activity.binding;

public abstract class ActivityMallBinding extends android.databinding.ViewDataBinding {
    /**
     * Each field is assigned once in the constructor and annotated NonNull, so callers can use it
     * without a null check.
     */
    @android.support.annotation.NonNull
    public final com.lanlatix.actionbar.ActionBar actionBar;
    @android.support.annotation.NonNull
    public final android.support.design.widget.AppBarLayout appBarLayout;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout relativeLayout;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout linearLayout;
    @android.support.annotation.NonNull
    public final android.widget.FrameLayout frameLayout;
    @android.support.annotation.NonNull
    public final android.widget.ProgressBar progressBar;
    @android.support.annotation.NonNull
    public final android.widget.TextView titleText;
    @android.support.annotation.NonNull
    public final android.widget.ImageView logoImage;
    @android.support.annotation.NonNull
    public final com.lanlatix.view.MyAdGallery adGallery;
    @android.support.annotation.NonNull
    public final android.widget.ImageView bannerImage;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout bottomLayout;
    /**
     * recyclerView and gridRecyclerView are separate fields of the same type, each holding its own
     * view of the layout.
     */
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView gridRecyclerView;
    @android.support.annotation.NonNull
    public final android.support.v4.widget.SwipeRefreshLayout refreshLayout;
    @android.support.annotation.NonNull
    public final android.widget.TextView statusText;
    
    protected ActivityMallBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount, com.lanlatix.actionbar.ActionBar actionBar, android.support.design.widget.AppBarLayout appBarLayout, android.widget.RelativeLayout relativeLayout, android.widget.LinearLayout linearLayout, android.widget.FrameLayout frameLayout, android.widget.ProgressBar progressBar, android.widget.TextView titleText, android.widget.ImageView logoImage, com.lanlatix.view.MyAdGallery adGallery, android.widget.ImageView bannerImage, android.widget.LinearLayout bottomLayout, android.support.v7.widget.RecyclerView recyclerView, android.support.v7.widget.RecyclerView gridRecyclerView, android.support.v4.widget.SwipeRefreshLayout refreshLayout, android.widget.TextView statusText) {
        // localFieldCount sizes the slots the base class keeps for observing observable fields,
        // and root_ becomes the binding's root view.
        super(bindingComponent, root_, localFieldCount);
        this.actionBar = actionBar;
        this.appBarLayout = appBarLayout;
        this.relativeLayout = relativeLayout;
        this.linearLayout = linearLayout;
        this.frameLayout = frameLayout;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.logoImage = logoImage;
        this.adGallery = adGallery;
        this.bannerImage = bannerImage;
        this.bottomLayout = bottomLayout;
        this.recyclerView = recyclerView;
        this.gridRecyclerView = gridRecyclerView;
        this.refreshLayout = refreshLayout;
        this.statusText = statusText;
    }
    
    @android.support.annotation.NonNull
    public static ActivityMallBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component, so the result is the
        // same as passing that component explicitly.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    
    public static ActivityMallBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // attachToRoot follows LayoutInflater rules: with true the layout is added to root, and
        // with false root only supplies layout parameters. The cast narrows DataBindingUtil's
        // generic result to this type.
        return (ActivityMallBinding)android.databinding.DataBindingUtil.inflate(inflater, com.evmetro.activity.R.layout.activity_mall, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    
    public static ActivityMallBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        // Without a parent, the root view gets no layout parameters from a container; use the
        // three-argument form when they matter.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    
    public static ActivityMallBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Behaves like the parented form called with a null root and attachToRoot set to false.
        return (ActivityMallBinding)android.databinding.DataBindingUtil.inflate(inflater, com.evmetro.activity.R.layout.activity_mall, null, false, bindingComponent);
    }
    
    public static ActivityMallBinding bind(@android.support.annotation.NonNull android.view.View view) {
        // For a view that already exists, using the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    public static ActivityMallBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The base class picks the binding for the view by this layout id, so the view must have
        // been inflated from activity_mall.
        return (ActivityMallBinding)bind(bindingComponent, view, com.evmetro.activity.R.layout.activity_mall);
    }
    
}
