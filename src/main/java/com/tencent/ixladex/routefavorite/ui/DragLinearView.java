/*
 * Shows one page of up to four favorite entries (routes or places) in a two-column grid and turns
 * touches on it into events. A tap opens an entry, a one-second hold posts the long-press check,
 * and in edit mode an entry can be dragged to reorder it or its delete badge tapped; horizontal
 * swipes are passed on as page moves. setFavoriteDataList or setAdd fill the fixed slot arrays
 * itemViews and itemEditViews, with slots 0–1 in the left panel and 2–3 in the right. Hit testing,
 * dragging and edit toggling all read those arrays. onInterceptTouchEvent records the pressed slot
 * and may open a floating drag window; onTouchEvent then moves it, drops it (swapItems reorders
 * dataList and rebuilds the page), or settles a swipe by velocity or distance. Results reach the
 * owner only through OnRouteEventListener.
 */
package com.tencent.ixladex.routefavorite.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.routefavorite.data.AddressFavoriteData;
import com.tencent.ixladex.routefavorite.data.BlankFavoriteData;
import com.tencent.ixladex.routefavorite.data.FavoriteData;
import com.tencent.ixladex.routefavorite.data.RouteFavoriteData;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.MyRouteView;
import com.tencent.ixladex.sns.util.ResizedImageView;
import com.tencent.ixladex.sns.util.SmartImageLoader;
import com.tencent.ixladex.sns.util.SmartImageLoader.SmartImageLoaderListener;
import com.tencent.ixladex.util.MathUtil;

import java.util.ArrayList;

/**
 * A LinearLayout whose content is inflated from a page layout; it keeps its own slot arrays and
 * touch state, and uses the ScrollPageView passed at construction only in a drag log line.
 */
public class DragLinearView extends LinearLayout {
    static final String TAG = DragLinearView.class.getSimpleName();

    /** 每个面板中的项数 */
    private static final int MAX_PANEL_COUNT = 2;
    /** 项的总数 */
    private static final int MAX_ITEM_COUNT = MAX_PANEL_COUNT * 2;
    /** 项集合 */
    private LinearLayout[] itemContainers = new LinearLayout[MAX_ITEM_COUNT];
    /** 项布局参数 */
    private LayoutParams[] itemLayoutParams = new LayoutParams[MAX_ITEM_COUNT];
    /** 左右项容器 */
    private LinearLayout leftPanel = null, rightPanel = null;
    /**
     * Hit rectangles of the two panels in this view's coordinates. findItemAt refreshes them on
     * every call, which happens on each ACTION_DOWN; findDeleteButtonAt, itemLeft and itemTop
     * reuse the last values.
     */
    private Rect leftPanelRect = new Rect(), rightPanelRect = new Rect();
    /** 项集合 */
    View[] itemViews = new View[MAX_ITEM_COUNT];
    /**
     * Per slot, the refresh time last bound by bindRouteData, parsed with MathUtil.stringToLong;
     * needRefreshData compares against it. clearItemState resets it to 0.
     */
    private long[] itemRefreshTimes = new long[MAX_ITEM_COUNT];
    /**
     * Per slot, the edit/delete badge of a data item. The add item and placeholders leave their
     * slots null, which is why edit toggling checks for null first.
     */
    private View[] itemEditViews = new View[MAX_ITEM_COUNT];
    private LayoutInflater layoutInflater = null;
    /** 添加项 */
    private View addView = null;
    /**
     * Either the list passed to setFavoriteDataList, held by reference, or a new one built by
     * setAdd. swapItems reorders it in place, so the caller's list changes as well.
     */
    private ArrayList<FavoriteData> dataList = null;
    /** 手指点下去时, 手指所在的位置 */
    private float downRawX = 0, downRawY = 0;
    /** 当前选中的item位置 */
    private int pressedIndex = -1;
    /**
     * Slot whose delete badge was hit on ACTION_DOWN in edit mode, or -1. ACTION_UP in edit mode
     * reports OnDelClick for it and resets it.
     */
    private int deleteIndex = -1;

    /** 窗口管理器 */
    private WindowManager windowManager;
    /**
     * Window parameters of the floating drag image; startDrag creates them and onDrag changes
     * them.
     */
    private WindowManager.LayoutParams dragLayoutParams;
    /** 是否处于编辑状态 */
    boolean editing = false;
    /**
     * Created with the view and used only to post and cancel the long-press check.
     */
    private Handler handler = new Handler();

    /** 拖拉层在纵坐标上的偏移量 */
    private int dragOffsetY = 0;
    /** 拖拉层在横坐标上的偏移量 */
    private int dragOffsetX = 0;
    /** 拖拉层 */
    private View dragView = null;
    /** 在ItemView中触摸的点的坐标 */
    private int dragPointX = 0, dragPointY = 0;
    /** 用于计算Velocity */
    private VelocityTracker velocityTracker;

    /** 震动器 */
    Vibrator vibrator = null;

    /** 移动页面 */
    private int lastRawX = 0;

    private View contentView = null;

    private ScrollPageView scrollPageView = null;

    private int spareIntF = 0, spareIntG = 0;

    /** item 抖动动画, 只需要初始化一次 */
    private Animation itemAnimation = null;

    /**
     * Receives clicks, deletes, page moves and reorders; set through setListener.
     */
    OnRouteEventListener listener = null;
    /**
     * Posted one second after a press on a data item outside edit mode. It is cancelled by a move
     * of 10 px or more, or by lifting the finger.
     */
    private Runnable longPressRunnable = new LongClickRunnable(this);

    private SmartImageLoader imageLoader = SmartImageLoader.getInstance();

    /**
     * Inflates and wires the page. The shake animation is loaded once here, and every slot in edit
     * mode reuses that same instance.
     */
    public DragLinearView(Context context, ScrollPageView scrollPageView){
        super(context);

        this.scrollPageView = scrollPageView;

        initViews(context);

        itemAnimation = AnimationUtils.loadAnimation(context, R.anim.item_wame);
    }

    public void setListener(OnRouteEventListener listener) {
        this.listener = listener;
    }

    /**
     * Returns slot 0. This may be a data item, the add item, or null before any content is set.
     */
    public View getFirestView(){
        return itemViews[0];
    }

    /**
     * Only visibility changes. INVISIBLE still takes space, so the add item keeps its cell in the
     * grid.
     */
    public void hideAddView() {
        if(addView!=null) {
            addView.setVisibility(View.INVISIBLE);
        }
    }

    public void showAddView() {
        if(addView!=null) {
            addView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the same list as getFavoriteDataList.
     */
    public ArrayList<FavoriteData> getDataList() {
        return dataList;
    }

    /**
     * 初始化容器, 和添加项
     * @param context
     */
    private void initViews(Context context) {
        layoutInflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.route_favorite_page, this);
        leftPanel = (LinearLayout) view.findViewById(R.id.left_panel);
        rightPanel = (LinearLayout) view.findViewById(R.id.right_panel);
        // Each slot container is looked up only to borrow its layout params. The containers are
        // removed just below, and their params are then applied to whichever view fills that slot.
        itemContainers[0] = (LinearLayout) view.findViewById(R.id.item_1);
        itemLayoutParams[0] = (LayoutParams) itemContainers[0].getLayoutParams();

        itemContainers[1] = (LinearLayout) view.findViewById(R.id.item_2);
        itemLayoutParams[1] = (LayoutParams) itemContainers[1].getLayoutParams();

        itemContainers[2] = (LinearLayout) view.findViewById(R.id.item_3);
        itemLayoutParams[2] = (LayoutParams) itemContainers[2].getLayoutParams();

        itemContainers[3] = (LinearLayout) view.findViewById(R.id.item_4);
        itemContainers[3].setBackgroundColor(0xff112233);
        itemLayoutParams[3] = (LayoutParams) itemContainers[3].getLayoutParams();

		// Empties both panels, so only views added later by populateList, setAdd or
		// addPlaceholderViews appear.
		leftPanel.removeAllViews();
		rightPanel.removeAllViews();

        contentView = view;

        // Inflated without a parent so it can be placed in either panel. The "+" tag sets it apart
        // from data items, which are tagged with route ids, and from placeholders, which are
        // tagged 3.
        addView = layoutInflater.inflate(R.layout.favorite_add_item, null);
        addView.setTag("+");

        // Starts with empty slots, outside edit mode and with no pending delete.
        clearItemState();

        editing = false;
        deleteIndex = -1;

        windowManager = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    private void clearItemState() {
        for (int i = 0; i < MAX_ITEM_COUNT; i++) {
            itemViews[i] = null;
            itemEditViews[i] = null;
            itemRefreshTimes[i] = 0;
        }
    }

    /**
     * 加载所有项
     */
    private void populateList(ArrayList<FavoriteData> list, boolean editing) {
        // With a null or empty list only the editing flag changes; the panels and slots keep their
        // previous content.
        this.editing = editing;
        if (list != null && list.size() > 0) {
            View view;
            int index = 0;
            int count = list.size();
            leftPanel.removeAllViews();
            rightPanel.removeAllViews();
            clearItemState();

            // Entry i goes to slot i: slots 0 and 1 in the left panel, 2 and 3 in the right. With
            // 3 entries, slots 0–1 go left, slot 2 goes right, the add item takes slot 3 and no
            // placeholder is added. The list must hold at most MAX_ITEM_COUNT entries, because i
            // indexes itemLayoutParams.
            for (int i = 0; i < list.size(); i++) {
            	FavoriteData data = list.get(i);
                // index stays equal to i, so each entry's view, edit badge and refresh time share
                // one slot.
                view = createItemView(data,index,data.routeId);
                view.setLayoutParams(itemLayoutParams[i]);
                if (i <= 1) {
                    leftPanel.addView(view);
                } else {
                    rightPanel.addView(view);
                }

                itemViews[index] = view;
                // createItemView has just stored this slot's badge, so it is not null here.
                if(editing) {
                    itemEditViews[index].setVisibility(View.VISIBLE);
                }
                index++;
            }

            // A free slot goes to the add item. index==1 means exactly one entry, so the add item
            // joins the left panel; with two or three entries it goes right.
            if (count < MAX_ITEM_COUNT) {
                addView.setLayoutParams(itemLayoutParams[index]);
                if(index==1) {
                    leftPanel.addView(addView);
                } else {
                    rightPanel.addView(addView);
                }

                itemViews[index] = addView;
                // In edit mode the add item shows its text instead of the plus image.
                if(editing) {
                    toggleAddIcon(false);
                } else {
                    toggleAddIcon(true);
                }
                index++;
            }

            // Fills the remaining slots so each panel keeps two cells.
            addPlaceholderViews(index);
        }
    }

    /**
     * Adds a placeholder to every slot from index up to 3, in the left panel for 0–1 and the right
     * for 2–3. Placeholders are not stored in itemViews, so findItemAt stops at the first empty
     * slot and a touch on a placeholder finds no item.
     */
    private void addPlaceholderViews(int index) {
        for ( ; index < MAX_ITEM_COUNT; index++) {
			View view = createPlaceholderView(index);
            if (index <= 1) {
                leftPanel.addView(view);
            } else {
                rightPanel.addView(view);
            }
        }
    }
	private View createPlaceholderView(int index) {
		View v = layoutInflater.inflate(R.layout.favorite_placeholder_item, null);
		v.setLayoutParams(itemLayoutParams[index]);
		// Tag 3 marks a placeholder, distinct from the Long route ids of data items and the "+"
		// string of the add item.
		v.setTag(3);
		return v;
	}

    /**
     * Stores the list by reference and rebuilds the page from it. A null or empty list leaves the
     * views as they are.
     */
    public void setFavoriteDataList(ArrayList<FavoriteData> list, boolean editing) {
    	dataList = list;
        populateList(list, editing);
    }

    public ArrayList<FavoriteData> getFavoriteDataList() {
    	return dataList;
    }
    /**
     * Builds a page with at most one data item followed by the add item; with null data the add
     * item takes slot 0. Views are appended to whatever the panels already hold, and neither the
     * editing flag nor the add item's icon is changed. dataList is replaced only when data is
     * given.
     */
    public void setAdd(FavoriteData data) {
        View view;
        int index = 0;
        clearItemState();
        if(data!=null) {
            dataList = new ArrayList<FavoriteData>();
            dataList.add(data);
            // Passing 0 as routeId tags this badge "0", while the item view itself is tagged with
            // data.routeId.
            view = createItemView(data,index, 0);
            view.setLayoutParams(itemLayoutParams[index]);
            itemViews[index] = view;
            leftPanel.addView(view);
            index++;
        }
        addView.setLayoutParams(itemLayoutParams[index]);
        itemViews[index] = addView;
        leftPanel.addView(addView);
        index++;
        addPlaceholderViews(index);
    }

    /**
     * Inflates one favorite cell and tags it with data.routeId, which matchesRouteId later checks
     * as a Long. Type 1 is drawn as a route and type 2 as a place with a map image; any other type
     * keeps the cell as inflated. The badge is recorded in itemEditViews[index]. The routeId
     * argument is only used as the badge's string tag.
     */
    private View createItemView(FavoriteData data, int index, long routeId) {
        View v = layoutInflater.inflate(R.layout.favorite_item, null);

        v.setTag(data.routeId);

        int type = data.getDataType();
        if(type == 1) {
            RouteFavoriteData routeData = (RouteFavoriteData) data;
            bindRouteData(routeData,v,index);
        } else if(type == 2) {
            ((LinearLayout)v.findViewById(R.id.route_info_container)).setVisibility(View.GONE);
            ((LinearLayout)v.findViewById(R.id.place_info_container)).setVisibility(View.VISIBLE);
            
            AddressFavoriteData addrData = (AddressFavoriteData) data;
            
            TextView textView = (TextView)v.findViewById(R.id.place_name);
			textView.setText(addrData.name);
            
            ResizedImageView imageView = (ResizedImageView)v.findViewById(R.id.favorite_place_pic);
            // The map is requested from a global-layout callback because loadMapImage skips
            // loading while the image view's measured width or height is 0.
            ImageLoadListener listener = new ImageLoadListener(this, v, imageView);

            //布局完成后异步加载地图
            ViewTreeObserver vto = v.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new GlobalLayoutRefreshListener(this,v,imageView,addrData,listener));
            
        }
        
        View editItem = v.findViewById(R.id.item_edit);
        editItem.setTag(String.valueOf(routeId));

        itemEditViews[index] = editItem;
        return v;
    }
    /**
     * Returns true when the slot holds a view and its stored refresh time differs from
     * refreshTime; for example, a stored 0 after clearItemState against 5 gives true. An empty
     * slot gives false. index must already be below MAX_ITEM_COUNT, because itemViews[index] is
     * read before the range check.
     */
    public boolean needRefreshData(int index, long refreshTime){
    	if(itemViews!=null && itemViews[index]!=null){
    		if(index < MAX_ITEM_COUNT && itemRefreshTimes[index]!=refreshTime)
    			return true;
    	}
    	return false;
    }

    /**
     * Rebinds a route into an occupied slot without checking which entry it shows;
     * refreshRouteData(long, int, RouteFavoriteData) checks the route id first.
     */
    public void refreshRouteData(RouteFavoriteData data,int index) {
    	if(itemViews!=null && itemViews[index]!=null){
    		this.bindRouteData(data, itemViews[index],index);
    	}
    }
    
    
    /**
     * Requests a static map image sized to the image view's measured pixels, centred on the
     * place's longitude and latitude at its scaleLevel zoom; a 300×200 view asks for size 300*200.
     * If either side is 0 it only logs a warning, so a call must follow layout. isRefresh is
     * passed through to the loader.
     */
    final void loadMapImage(ImageView imageView,AddressFavoriteData addrData,SmartImageLoaderListener imageLoadListener, boolean isRefresh) {
    	int mapWidth = imageView.getMeasuredWidth();
		int mapHeight = imageView.getMeasuredHeight();
		
		if(mapWidth>0 && mapHeight>0) {
			double mapLong = addrData.longitude;
			double mapLat = addrData.latitude;
			
			int level = addrData.scaleLevel;
			
			Log.d(TAG,"level="+level);
			
			String mapUrl = "http://sts.map.qq.com/api?referer=YOUR_REFERER&size="+mapWidth+"*"+mapHeight+"&layer=rtt&center="+mapLong+","+mapLat+"&zoom="+level+"&no_logo=1";
			Log.d(TAG,"mapUrl="+mapUrl);
			
			imageLoader.displayImage(mapUrl, imageView, imageLoadListener, isRefresh);
		}else {
			Log.w(TAG, "mapWidth="+mapWidth+", mapHeight="+mapHeight);
		}
	}
    
    /**
     * Fills a route cell: the texts, the remaining time, the polyline with per-segment colors and
     * its bounds, and then the slot's refresh time. Points come from trafficRoute when it has at
     * least two, otherwise from route. With neither, nothing is drawn and only an error is logged.
     */
    private void bindRouteData(RouteFavoriteData data, View v, int index) {
        final TextView from = (TextView) v.findViewById(R.id.route_from);
        from.setText(data.from);
        final TextView to = (TextView) v.findViewById(R.id.route_to);
        to.setText(data.to);
        final TextView leftTime = (TextView) v.findViewById(R.id.left_time);
        // leftTime is in seconds. 0 shows "--"; other values are shown in whole minutes, and 1–59
        // is rounded up to 1 minute, so 30 gives 1 and 150 gives 2. Negative values are not
        // rounded up.
        if(data.leftTime == 0) {
            leftTime.setText("--");
        } else {
            int mins = data.leftTime / 60;
            if(mins == 0 && data.leftTime > 0) {
                mins = 1;
            }
            leftTime.setText(mins+"分钟");
        }
        //若route name 为空,则显示To;若不为空,则显示name
        if(TextUtils.isEmpty(data.name)) {
        	to.setVisibility(View.VISIBLE);
        	v.findViewById(R.id.small_bracket).setVisibility(View.VISIBLE);
        } else {
        	v.findViewById(R.id.small_bracket).setVisibility(View.GONE);
        	to.setText(data.name);
        }

        final MyRouteView myRouteView = (MyRouteView) v.findViewById(R.id.route_view);
        ArrayList<Pair<Double,Double>> coords = new ArrayList<Pair<Double,Double>>();
        ArrayList<Integer> colors = new ArrayList<Integer>();
        // Every segment starts with the level-0 color, which is the default branch of
        // colorForTrafficLevel.
        int color = colorForTrafficLevel(0);
        double minLong = 0,maxLong = 0,maxLat = 0,minLat = 0;
        // The bounds start at the first point and only widen. The else-if is therefore enough,
        // because one value cannot fall below the minimum and above the maximum at once.
        if(data.trafficRoute!=null && data.trafficRoute.size() >= 2) {
            GeoPoint point0 = data.trafficRoute.get(0);
            maxLong = minLong = point0.getLng();
            maxLat = minLat = point0.getLat();
            for(int i = 0 ; i < data.trafficRoute.size() ; i++) {
                GeoPoint point = data.trafficRoute.get(i);
                coords.add(new Pair<Double,Double>(point.getLng(),point.getLat()));
                
                if(point.getLng() < minLong) {
                    minLong = point.getLng();
                } else if(point.getLng() > maxLong) {
                    maxLong = point.getLng();
                }

                if(point.getLat() < minLat) {
                    minLat = point.getLat();
                } else if(point.getLat() > maxLat) {
                    maxLat = point.getLat();
                }
            }
            // There is one color per segment between consecutive points, so n points give n-1
            // colors; the check before drawing requires exactly this.
            for(int i = 0 ; i+1 < coords.size() ; i++) {
                colors.add(Integer.valueOf(color));
            }
            // traffic is read as triples: level, first segment, and end segment (exclusive). For
            // example, [6, 2, 5] paints segments 2, 3 and 4 with level 6's color. Indices outside
            // the color list are skipped, and a trailing group of fewer than three values is
            // ignored.
            if(data.traffic!=null && data.traffic.size() > 0) {
                int offset = 0;
                int segmentIndex;
                while(offset < data.traffic.size() - 2) {
                    color = colorForTrafficLevel(data.traffic.get(offset).intValue());
                    segmentIndex = data.traffic.get(offset+1).intValue();
                    int last = data.traffic.get(offset+2).intValue();
                    while(segmentIndex < last) {
                        if(segmentIndex >= 0 && segmentIndex < colors.size()) {
                            colors.set(segmentIndex, color);
                        }
                        segmentIndex++;
                    }
                    offset += 3;
                }
            }
            // The bounds are also stored on the data, scaled by 1E6 and truncated; for example,
            // 116.397 becomes 116397000. left/right hold longitude and top/bottom hold latitude.
            data.border=new Rect();
            data.border.left = (int) (1E6* minLong);
            data.border.top = (int) (1E6 * minLat);
            data.border.right = (int) (1E6 * maxLong);
            data.border.bottom = (int) (1E6 * maxLat);
            
        } else if(data.route!=null && data.route.size() >= 2){
        	Log.d(TAG, "use original route data for traffic");
            GeoPoint point0 = data.route.get(0);
            maxLong = minLong = point0.getLng();
            maxLat = minLat = point0.getLat();
            for(int i = 0 ; i < data.route.size() ; i++) {
                GeoPoint point = data.route.get(i);
                coords.add(new Pair<Double,Double>(point.getLng(),point.getLat()));
                
                if(point.getLng() < minLong) {
                    minLong = point.getLng();
                } else if(point.getLng() > maxLong) {
                    maxLong = point.getLng();
                }

                if(point.getLat() < minLat) {
                    minLat = point.getLat();
                } else if(point.getLat() > maxLat) {
                    maxLat = point.getLat();
                }
            }
            for(int i = 0 ; i+1 < coords.size() ; i++) {
                colors.add(Integer.valueOf(color));
            }
            data.border=new Rect();
            data.border.left = (int) (1E6* minLong);
            data.border.top = (int) (1E6 * minLat);
            data.border.right = (int) (1E6 * maxLong);
            data.border.bottom = (int) (1E6 * maxLat);
        }
        // Drawing runs only when n coordinates match n-1 colors; otherwise the view keeps its
        // previous drawing and an error is logged.
        if(coords.size() >= 2 && coords.size() == colors.size() + 1) {
            myRouteView.setCoords(coords);
            myRouteView.setColors(colors);
            myRouteView.setVisualBound(minLong,maxLong,minLat,maxLat);
            myRouteView.draw();
            
        } else {
            Log.e(TAG,"coords.size()="+coords.size()+", colors.size()="+colors.size());
        }
        
        // The refresh time is recorded even when nothing was drawn, so needRefreshData treats the
        // slot as current for it.
        this.itemRefreshTimes[index] = MathUtil.stringToLong(data.refreshTime);
    }
    
    /**
     * Returns true only when the slot holds a view whose tag is a Long equal to routeId. The add
     * item (String tag) and empty slots never match. The refresh methods use it to ignore updates
     * whose slot now shows another entry.
     */
    private boolean matchesRouteId(long routeId, int index) {
        if(itemViews == null || index > itemViews.length || itemViews[index] == null
        		|| !(itemViews[index].getTag() instanceof Long)
        		|| ((Long)itemViews[index].getTag()).longValue()!=routeId) {
            return false;
        }
        return true;
    }
    
    /**
     * Reloads a place's map image once the slot is confirmed to still show routeId. The image
     * view's tag is set to 1 before loading; a call that finds the tag already 1 returns at once.
     */
    public void refreshAddressData(long routeId, int index, AddressFavoriteData addrData) {
        if(!matchesRouteId(routeId,index)) {
            Log.e(TAG,"poi id different");
            return;
        }
        Log.d(TAG, "refreshAddressData");
        ResizedImageView imageView = (ResizedImageView) itemViews[index].findViewById(R.id.favorite_place_pic);
        IndexedImageLoadListener listener = new IndexedImageLoadListener(this,index,imageView);

        Integer tagObj = (Integer) imageView.getTag();
        if(tagObj!=null && tagObj.intValue() == 1) {
            Log.d(TAG, "is already refreshing");
            return;
        }
        imageView.setTag(1);        
        loadMapImage(imageView,addrData,listener, true);
    }
    
    /**
     * Checks the route id first, then rebinds the cell and hides its progress indicator. A
     * mismatch is logged and ignored.
     */
    public void refreshRouteData(long routeId, int index, RouteFavoriteData routeData){
    	Log.d(TAG,"refreshRouteData="+routeId+", index="+index);
    	if(!matchesRouteId(routeId,index)) {
    		Log.e(TAG, "route id different");
    		return;
    	}
    	bindRouteData(routeData, itemViews[index],index);
    	itemViews[index].findViewById(R.id.route_progress).setVisibility(View.GONE);
    }

    /*
     * flag : {View.GONE,View.VISIBLE,View.INVISIBLE}
     * */
    public void setRouteProgressBarVisibility(int index,int flag){
    	// Only slots below dataList.size(), which are data items, are changed; flag goes straight
    	// to setVisibility.
    	if(itemViews[index] != null && dataList!=null){
    		if(index < dataList.size())
    		itemViews[index].findViewById(R.id.route_progress).setVisibility(flag);
    	}
    }
    
    /**
     * Levels 2, 4, 5 and 6 each get their own color; every other level, including 0, gets the
     * default.
     */
    private int colorForTrafficLevel(int level) {
        switch(level) {
            case 2:
                return 0xff721901;
            case 4:
                return 0xff61ce7f;
            case 5:
                return 0xfffcd82f;
            case 6:
                return 0xfff35b32;
            default:
                return 0xff70bdff;
        }
    }
    
    /**
     * 按下的x坐标值和y坐标值, 判断手触摸的哪一项
     * 主要注意，布局的左右都有各自的layout
     * @param x
     * @param y
     * @return
     */
    private int findItemAt(int x, int y) {

    	int index = -1;


        Rect itemRect = new Rect();
        leftPanel.getHitRect(leftPanelRect);
        rightPanel.getHitRect(rightPanelRect);
        for (int i = 0; i < MAX_PANEL_COUNT; i++) {

            if (itemViews[i] == null) {
                return index;
            }
            itemViews[i].getHitRect(itemRect);
            itemRect.left += leftPanelRect.left;
            itemRect.right += leftPanelRect.left;
            itemRect.top += leftPanelRect.top;
            itemRect.bottom += leftPanelRect.top;

            if (itemRect.contains(x, y)) {
                index = i;
                return index;
            }

        }
        for(int j= MAX_PANEL_COUNT;j<MAX_ITEM_COUNT;j++){
            if (itemViews[j] == null) {
                break;
            }
            itemViews[j].getHitRect(itemRect);
            itemRect.left += rightPanelRect.left;
            itemRect.right += rightPanelRect.left;
            itemRect.top += rightPanelRect.top;
            itemRect.bottom += rightPanelRect.top;

            if (itemRect.contains(x, y)) {
                index = j;
                break;
            }
        }

        return index;
    }

//    找到按下的那一项的"删除按钮"
    private int findDeleteButtonAt(int x, int y) {
        int index = -1;

        Rect itemEditRect = new Rect();
        Rect itemViewRect = new Rect();

        //快速滑动和点击删除，有可能pressedIndex为-1了。
        if(pressedIndex != -1){
            if (itemViews[pressedIndex] == null || itemEditViews[pressedIndex] == null) {
                return index;
            }
            //获取deleteButton的HitRect
            itemViews[pressedIndex].getHitRect(itemViewRect);
            itemEditViews[pressedIndex].getHitRect(itemEditRect);

            if(pressedIndex<=1){
                itemEditRect.left += itemViewRect.left + leftPanelRect.left;
                itemEditRect.top += itemViewRect.top + leftPanelRect.top;
                itemEditRect.right += itemViewRect.left + leftPanelRect.left;
                itemEditRect.bottom += itemViewRect.top + leftPanelRect.top;
            }else{
                itemEditRect.left += itemViewRect.left + rightPanelRect.left;
                itemEditRect.top += itemViewRect.top + rightPanelRect.top;
                itemEditRect.right += itemViewRect.left + rightPanelRect.left;
                itemEditRect.bottom += itemViewRect.top + rightPanelRect.top;
            }
            if (itemEditRect.contains(x, y)) {
                index = pressedIndex;
            }
        }
        return index;
    }

    /**
     * 拦截触摸事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        Log.d(TAG, "onInterceptTouchEvent");

        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
        	
            Log.d(TAG, "onInterceptTouchEvent ACTION_DOWN");

            int x = (int) ev.getX();
            int y = (int) ev.getY();
            downRawX = ev.getRawX();
            downRawY = ev.getRawY();

            pressedIndex = this.findItemAt(x, y);
            // lastRawX is the starting point for the page-move deltas sent on ACTION_MOVE.
            lastRawX = (int) downRawX;
            if (!editing && dataList!=null && pressedIndex >= 0 && pressedIndex<dataList.size()) {
                //延迟一定时间来判断是否长按
                handler.postDelayed(longPressRunnable, 1000);
            }else {
            	deleteIndex = findDeleteButtonAt(x, y);
                if (deleteIndex == -1 && pressedIndex >= 0) {
                    View itemView = itemViews[pressedIndex];
                    		
                    Log.d("nav",itemView.getTag().toString());
                    
                    
                    if(dataList!=null && pressedIndex < dataList.size()) {
                        // 用户触摸的范围, 在itemView的哪一点, 以便于在用户移动时, 保持Item层不变
                        dragPointX = x - itemLeft(pressedIndex, itemView.getLeft());
                        dragPointY = y - itemTop(pressedIndex, itemView.getTop());

                        //屏幕坐标与视图坐标之间的偏移
                        dragOffsetX = (int) (ev.getRawX() - x);
                        dragOffsetY = (int) (ev.getRawY() - y);

                        Log.d("smart","dragPointX:"+dragPointX+",dragOffsetX:"+dragOffsetX);
                        //生成ITEMView的位图
                        itemView.setDrawingCacheEnabled(true);
                        startDrag(Bitmap.createBitmap(itemView.getDrawingCache()), x, y);
                    }
                }
            }
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Adds the event to the tracker in screen coordinates by shifting it to its raw position and
     * then back. Velocity is therefore measured on the screen rather than in this view, and later
     * code still reads the original coordinates.
     */
    private void trackVelocity(MotionEvent event) {
        float deltaX =event.getRawX() - event.getX();
        float deltaY =event.getRawY() - event.getY();
        event.offsetLocation(deltaX,deltaY);
        velocityTracker.addMovement(event);
        event.offsetLocation(-deltaX,-deltaY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();

        int x = 0, y = 0;

        x = (int) event.getX();
        y = (int) event.getY();

        float rawX = event.getRawX();
        float rawY = event.getRawY();

        // moveX and moveY measure the whole gesture from the ACTION_DOWN raw position, not from
        // the previous event.
        int moveX  = (int)(rawX - downRawX);
        int moveY  = (int)(rawY - downRawY);
        int fabsX = (int)Math.abs(moveX);
        int fabsY = (int)Math.abs(moveY);

        // 初始化VelocityTracker的实例
        if(velocityTracker == null){
            velocityTracker = VelocityTracker.obtain();
        }
        trackVelocity(event);

        Log.d(TAG, "rawX="+event.getRawX()+", x="+event.getX());

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                //如果发生移动, 就把handle删除
                if(fabsX>=10||fabsY>=10){
                    handler.removeCallbacks(longPressRunnable);
                }

                if(editing&&dragView!=null) {
                    Log.d(TAG,"item moving");
                    onDrag(x, y, (int)event.getRawX());
                } else {
                    if(listener!=null) {
                        Log.d(TAG,"page draging");
                        int moveRawX = (int)event.getRawX();
                        int deltaX = lastRawX - moveRawX;
                        lastRawX = moveRawX;
                        listener.onMovePage(deltaX);
                    }
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                //如果已经抬起来, 就把handle删除
                handler.removeCallbacks(longPressRunnable);
                // Outside edit mode, a gesture under 15 px in both axes counts as a tap; anything
                // larger is a page swipe.
                if(!editing) {
                    if(fabsX<15&&fabsY<15) {
                        Log.d(TAG,"item click event");
                        if(listener!=null) {
                            // A data slot reports its entry and the add slot reports a new
                            // BlankFavoriteData; taps on placeholders or gaps report nothing.
                            if(dataList!=null && pressedIndex >= 0  && pressedIndex<dataList.size()) {
                                listener.onRouteClick(dataList.get(pressedIndex));

                            } else if(pressedIndex >= 0 && pressedIndex < MAX_ITEM_COUNT  && itemViews[pressedIndex] != null){
                                BlankFavoriteData blankData = new BlankFavoriteData();
                                listener.onRouteClick(blankData);
                            }
                        }
                    } else {
                        if(listener!=null) {
                            Log.d(TAG,"page move end");
                            final VelocityTracker velocityTracker = this.velocityTracker;
                            // Velocity is in pixels per second. Above 600 (rightward) sends -1,
                            // below -600 (leftward) sends 1, and in between snapToDestination
                            // decides by distance.
                            velocityTracker.computeCurrentVelocity(1000);
                            int initialVelocity = (int) velocityTracker.getXVelocity();
                            Log.d(TAG, "velocityX=" + initialVelocity);
                            if (initialVelocity > 600) {
                                listener.onPageChange(-1);
                            } else if (initialVelocity < -600) {
                                listener.onPageChange(1);
                            } else {
                                snapToDestination((int)rawX);
                            }
                            if (this.velocityTracker != null) {
                                this.velocityTracker.recycle();
                                this.velocityTracker = null;
                            }
                        }
                    }
                } else {
                    // In edit mode, a press that began on a delete badge ends as a delete whatever
                    // the finger did in between, followed by onPageChange(0).
                    if(deleteIndex != -1) {
                        Log.d(TAG,"item clicked delete btn");
                        if(listener!=null) {
                            listener.OnDelClick(dataList.get(deleteIndex));
                            deleteIndex = -1;
                        }

                        listener.onPageChange(0);
                        
                    } else { //没有点中“删除”按钮
                    	int upX = (int) event.getX();
                        int upY = (int) event.getY();

                        // A drag in progress ends with a drop at the lift point; otherwise the
                        // gesture is settled like a page swipe.
                        if(dragView != null){
                            Log.d(TAG,"item drag end");
                            onDrop(upX, upY);
                            // 删除DragView
                            stopDrag();
                        } else {
                            Log.d(TAG,"page move end (2)");
                            final VelocityTracker velocityTracker = this.velocityTracker;
                            velocityTracker.computeCurrentVelocity(1000);
                            int initialVelocity = (int) velocityTracker.getXVelocity();
                            if (initialVelocity > 600) {
                                listener.onPageChange(-1);
                            } else if (initialVelocity < -600) {
                                listener.onPageChange(1);
                            } else {
                                snapToDestination((int)rawX);
                            }

                            if (this.velocityTracker != null) {
                                this.velocityTracker.recycle();
                                this.velocityTracker = null;
                            }
                        }
                    }
                }
                break;
            }
        }
        return true;
    }

    /**
     * Converts a panel-relative left edge into this view's coordinates, using the panel rect from
     * the last findItemAt.
     */
    private int itemLeft(int index, int left) {
        if (index <= 1) {
            return leftPanelRect.left + left;
        }
        return rightPanelRect.left + left;
    }

    /**
     * Converts a panel-relative top edge into this view's coordinates, using the panel rect from
     * the last findItemAt.
     */
    private int itemTop(int index, int top) {
        if (index <= 1) {
            return leftPanelRect.top + top;
        }
        return rightPanelRect.top + top;
    }

    /**
     * 准备开始拖拉条目事件
     */
    public void startDrag(Bitmap bm, int x, int y) {

        // Any earlier drag window is removed first, so only one exists at a time.
        stopDrag();

        dragLayoutParams = new WindowManager.LayoutParams();
        dragLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;

        dragLayoutParams.x = x - dragPointX + dragOffsetX;
        dragLayoutParams.y = y - dragPointY + dragOffsetY;
        dragLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dragLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Because the window is not touchable or focusable, touch events keep arriving at this
        // view while the image follows the finger.
        dragLayoutParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        dragLayoutParams.format = PixelFormat.TRANSLUCENT;
        dragLayoutParams.windowAnimations = 0;
        ImageView iv = new ImageView(this.getContext());
        iv.setImageBitmap(bm);
        windowManager.addView(iv, dragLayoutParams);
        dragView = iv;
    }

    /**
     * 停止拖拉条目事件
     */
    public void stopDrag() {
        // Does nothing when there is no drag window, so both onDrop and the ACTION_UP branch can
        // call it.
        if (dragView != null && windowManager!= null) {
            windowManager.removeView(dragView);
            dragView = null;
        }
    }

    /**
     * 正在拖拉条目事件
     */
    public void onDrag(int x, int y, int rawX) {
    	
    	Log.d("smart","on drag ,x:"+x+",y:"+y+"rawx:"+rawX);
        // Positions the window with the same formula as startDrag and makes it slightly
        // transparent; rawX is only logged.
        if (dragView != null) {
            dragLayoutParams.alpha = 0.8f;
            dragLayoutParams.x = x - dragPointX + dragOffsetX;
            dragLayoutParams.y = y - dragPointY + dragOffsetY;
            
            windowManager.updateViewLayout(dragView, dragLayoutParams);

            Log.d("smart","x:"+dragLayoutParams.x+",w:"+dragView.getWidth()+",scroll.w:"+scrollPageView.getWidth());
        }
    }

    /**
     * 结束拖拉条目事件
     */
    public void onDrop(int x, int y) {
        // Items are swapped only when the drop lands on another data slot. A drop on the add item,
        // a placeholder, a gap or the source slot just ends the drag.
        int index = findItemAt(x, y);
        if (dragView != null && index != -1 && index !=pressedIndex && index < dataList.size()) {
        	swapItems(pressedIndex, index);
        }
        stopDrag();
    }

    /**
     * Switches every data slot's badge and shake animation and, when the page has a free slot, the
     * add item's look. Returns false when dataList exists and true when it is null, in which case
     * only the flag changed.
     */
    public boolean changeClickStatus(boolean editing) {
        this.editing = editing;
        if(dataList!=null) {
            for(int i = 0 ; i < dataList.size() ; i++) {
                if(itemEditViews[i]!=null) {
                    setItemEditMode(i,editing);
                }
            }

            //未达到上限时, 根据编辑状态切换添加项的显示
            if(dataList.size()< MAX_ITEM_COUNT){
                toggleAddIcon(!editing);
            }

            return false;
        }
        return true;
    }

    private void setItemEditMode(int index, boolean editing) {
    	Log.d("smart", "manage status:"+editing);
        if(editing) {
            itemEditViews[index].setVisibility(View.VISIBLE);
            itemViews[index].startAnimation(itemAnimation);
        } else {
            itemEditViews[index].setVisibility(View.GONE);
            itemViews[index].clearAnimation();
        }
    }

    /**
     * The add item shows the plus image in normal mode and its text in edit mode.
     */
    private void toggleAddIcon(boolean addMode) {
    	Log.d("smart", "visible + "+addMode);
        View addImage = addView.findViewById(R.id.favorite_item_add_image);
        View addText  = addView.findViewById(R.id.favorite_item_add_text);
        if(addMode) {
            addImage.setVisibility(View.VISIBLE);
            addText.setVisibility(View.GONE);
        } else {
            addImage.setVisibility(View.GONE);
            addText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Moves the dragged entry to the target position instead of exchanging the two: it is removed
     * and reinserted, shifting the entries between. [A,B,C,D] with from 0 and to 2 gives
     * [B,C,A,D]. The page is then rebuilt in the current mode, and the listener gets the moved
     * entry and the one that was at the target.
     */
    private void swapItems(int fromIndex, int toIndex) {
        // The rebuild replaces these views. populateList shows the badges again in edit mode but
        // does not restart the shake animation.
        for(int i = 0 ; i < dataList.size(); i++){
            itemViews[i].clearAnimation();
        }
        FavoriteData itemA = dataList.get(fromIndex);
        FavoriteData itemB = dataList.get(toIndex);
        dataList.remove(fromIndex);
        dataList.add(toIndex, itemA);
        
        populateList(dataList,editing);
        listener.onItemMove(itemA, itemB);
    }

    /**
     * pageX is the raw x at lift; its distance from the down point is compared with the threshold.
     */
    public void snapToDestination(int pageX) {
        if(listener!=null) {
            int scroll = getWidth() / 2;
            int boundaryWidth = scroll -100;
            // The threshold is half the width minus 100 px, e.g. 720 px wide gives 260 px. A
            // rightward move beyond it requests -1, a leftward one requests 1, and shorter moves
            // request 0.
            boolean isFastDrag = Math.abs(pageX - (int)downRawX) > boundaryWidth;
            if(isFastDrag) {
                listener.onPageChange(pageX - (int)downRawX  > 0 ? -1 : 1);
            } else {
                listener.onPageChange(0);
            }
        }
    }

    /**
     * Callbacks to the page's owner. onPageChange gets -1 after a rightward swipe, 1 after a
     * leftward one and 0 otherwise. onMovePage gets the raw-x change of one move event, which is
     * positive when the finger moves left.
     */
    public interface OnRouteEventListener {
        public void onRouteClick(FavoriteData object);
        public void OnDelClick(FavoriteData object);
        public void onPageChange(int offSet);
        public void onMovePage(int offSet);
        public void onLongClick();
        public void onItemMove(FavoriteData from, FavoriteData to);
    }
}
