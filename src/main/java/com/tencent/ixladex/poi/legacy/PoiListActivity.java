/*
 * Shows one page of POI search results held by the shared PoiDataManager, with footer paging and
 * filter buttons for radius, sort and catalog. showPage reads the manager's current page and
 * redraws the list, footer and filter bar from it. Paging either switches to a page the manager
 * already holds or starts a new keyword or circum search for it. Every search shows the progress
 * dialog and reports through onGetPoiResult or onGetCircumResult, which both lead to
 * onSearchFinished and, on success, to showPage. An item tap starts a route search, or, when
 * fromCompanyHome is set, saves the Poi as a fast entry.
 */
package com.tencent.ixladex.poi.legacy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapBaseActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.account.ui.CompanyHomeSettingActivity;
import com.tencent.ixladex.common.view.CustomableListAdapter;
import com.tencent.ixladex.common.view.CustomerProgressDialog;
import com.tencent.ixladex.common.view.NavBar;
import com.tencent.ixladex.poi.data.Catalog;
import com.tencent.ixladex.poi.data.CircumSearchParam;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.poi.data.PoiDataManager;
import com.tencent.ixladex.poi.data.PoiPage;
import com.tencent.ixladex.poi.data.PoiSearchParam;
import com.tencent.ixladex.poi.data.SearchParams;
import com.tencent.ixladex.poi.data.Sort;
import com.tencent.ixladex.poi.search.CircumSearchListener;
import com.tencent.ixladex.poi.search.CircumSearcher;
import com.tencent.ixladex.poi.search.PoiSearchListener;
import com.tencent.ixladex.poi.search.PoiSearcher;
import com.tencent.ixladex.poi.ui.DoubleFilterDialog;
import com.tencent.ixladex.poi.ui.FilterDialog;
import com.tencent.ixladex.route.data.QRouteFastEntryManager;
import com.tencent.ixladex.route.fastentry.QRouteFastEntryView.QRouteFastEntryInfo;
import com.tencent.ixladex.route.util.RouteUtil;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.statistics.UserOpDataManager;

import java.util.ArrayList;
import java.util.List;

public class PoiListActivity extends MapBaseActivity implements View.OnClickListener, CircumSearchListener, PoiSearchListener {
    private View backView;
    private ListView poiListView;
    private View filterBar;
    /**
     * Holds the paging controls. showPage removes it when there are 10 or fewer results and adds
     * it back otherwise.
     */
    View footerView;
    
    Button radiusButton;
    Button sortButton;
    Button catalogButton;
    
    /**
     * Read from the intent in setContent. When true, an item tap saves the Poi and returns to
     * CompanyHomeSettingActivity instead of starting a route search.
     */
    boolean fromCompanyHome;

    private View searchHintView;
    private TextView currentPageText;
    private TextView totalPageText;
    private Button prevPageButton;
    private Button nextPageButton;
	private TextView resultCountText;

    private CustomableListAdapter listAdapter;
    Bitmap placeholderBitmap;
    Matrix bitmapMatrix;

    /**
     * Radius in meters that a circum result widened to beyond the requested range. showPage resets
     * it to -1 for non-circum pages, and showFilterDialog uses it to pick the first enabled radius
     * option.
     */
    private int extendedRadius = -1;
    /**
     * Becomes true once any subcatalog of the top catalog has children of its own. It then selects
     * the two-level catalog dialog.
     */
    private boolean hasSubCatalogs = false;
    private String emptyText;

    /**
     * Page that was current when the body view was built. onBackKey compares against it to tell
     * whether the user moved to another page or search.
     */
    private PoiPage initialPage;
    
    /**
     * Each dialog is built on first use and then reused, so its option list comes from the page
     * that was current at that time.
     */
    private FilterDialog radiusDialog;
    private FilterDialog sortDialog;
    private FilterDialog subCatalogDialog;
    private DoubleFilterDialog catalogFilterDialog;
    
    private Sort defaultSort;
    private String allPrefix;
    private String[] radiusOptions;
    
    private CustomerProgressDialog progressDialog;
    
    public static Intent getIntentToMe(Context from){
    	return new Intent(from,PoiListActivity.class);
    }
    
    @Override
    protected void initNavView() {
        NavBar navBar = NavBar.createWithBack(this, R.string.poi_list_nav_title);
        mNavView = navBar.asView();

        backView = navBar.getBack();
        backView.setOnClickListener(this);
    }

    @Override
    protected void initBodyView() {
        mBodyView = inflate(R.layout.maps_poi_list);
        poiListView = (ListView) mBodyView.findViewById(R.id.poi_list);
        poiListView.setOnItemClickListener(new PoiListActivityItemClickListener(this));
       

        footerView = inflate(R.layout.maps_search_footer_view);
        // The footer is added here, before getListAdapter attaches the adapter during showPage.
        poiListView.addFooterView(footerView);
        searchHintView = footerView.findViewById(R.id.searchHint); 
        prevPageButton = (Button) footerView.findViewById(R.id.prevPage);
        nextPageButton = (Button) footerView.findViewById(R.id.nextPage);
        currentPageText = (TextView) footerView.findViewById(R.id.currentPage);
        totalPageText = (TextView) footerView.findViewById(R.id.totalPage);
        resultCountText = (TextView) footerView.findViewById(R.id.resultCount);
        
        prevPageButton.setOnClickListener(this);
        nextPageButton.setOnClickListener(this);

        placeholderBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.default_icon)).getBitmap();
        bitmapMatrix = new Matrix();
        
        filterBar = mBodyView.findViewById(R.id.filter_buttons);
        radiusButton = (Button) filterBar.findViewById(R.id.radius);
        sortButton = (Button) filterBar.findViewById(R.id.sort);
        catalogButton = (Button) filterBar.findViewById(R.id.catalog);
        filterBar.setOnClickListener(this);
        radiusButton.setOnClickListener(this);
        sortButton.setOnClickListener(this);
        catalogButton.setOnClickListener(this);
        
        initialPage = PoiDataManager.instance.getPage();
    }

    @Override
    protected void setContent(Intent intent) {
    	fromCompanyHome = intent.getBooleanExtra("EXTRA_FROM_COMPANY_HOME_SETTING", false);
        showPage();
    }

    @Override
    public void onClick(View view) {
        // One listener serves the item containers, paging buttons, back view, filter buttons and
        // the progress dialog's negative button. The switch handles views by id, and the reference
        // checks after it handle the rest.
        switch (view.getId()) {
        case R.id.item_container:
        	UserOpDataManager.accumulate("A_PR_L_MAP");

            PoiPage page = PoiDataManager.instance.getPage();
            if(page == null){
            	onBackKey();
            	return;
            }
            
        	// Only a two-element array tag is used. Its second element is the Poi's index in the
        	// current page's list, and any other tag is ignored.
        	if(view.getTag() != null && view.getTag() instanceof Object[]){
        		Object[] objs = (Object[]) view.getTag();
        		if(objs.length == 2){
        			int index = (Integer) objs[1];
        			Poi poi = page.result.pois.get(index);
        			if(poi != null){
        				if(!fromCompanyHome){
        					RouteUtil.directRouteSearchFromOverlay(poi, this, 1);
        				}else{
        					QRouteFastEntryManager.saveData(new QRouteFastEntryInfo(poi, QRouteFastEntryManager.entryType, true));
        					startActivity(new Intent(this, CompanyHomeSettingActivity.class));
        					finish();
        				}
        			}
        		}
        	}
        	break;
        case R.id.prevPage:{
			UserOpDataManager.accumulate("A_S_SS_PP");

        	PoiPage curPage = PoiDataManager.instance.getPage();
        	if(curPage != null){
        		// Stored page numbers start at 0, since showPage displays getPageNo + 1. Going
        		// back from displayed page 2 therefore looks up page 0.
        		int pageNo = PoiDataManager.instance.getPageNo(curPage) - 1;
        		PoiPage page2 = PoiDataManager.instance.findPage(pageNo);
        		// If the manager does not hold the earlier page, nothing happens, because this
        		// branch never fetches one.
        		if(page2 != null){
        			PoiDataManager.instance.setPage(page2);
        			showPage();
        		}
        	}
        	}
        	break;
        case R.id.nextPage:{
			UserOpDataManager.accumulate("A_S_SS_NP");

        	PoiPage curPage = PoiDataManager.instance.getPage();
        	if(curPage != null){
        		int pageNo = PoiDataManager.instance.getPageNo(curPage) + 1;
        		PoiPage page2 = PoiDataManager.instance.findPage(pageNo);
        		if(page2 != null){
        			PoiDataManager.instance.setPage(page2);
        			showPage();
        		}else{
        			getProgressDialog().show();
        			if(!curPage.isCircum()){
                        PoiSearchParam param = (PoiSearchParam) curPage.searchParam;
                        PoiSearchParam newParam = new PoiSearchParam(param);
                        newParam.pageNo = pageNo;
            			PoiSearcher.getInstance().doPoiSearch(newParam, this);
                    }else{
                    	CircumSearchParam param = (CircumSearchParam) curPage.searchParam;

                        // Circum parameters are rebuilt field by field, keeping keyword, center,
                        // range, sort and fold and changing only the page number.
                        CircumSearchParam newParam = new CircumSearchParam(param.keyword, param.city, param.center, param.centralName, pageNo, param.range, param.sort, param.fold);
                		CircumSearcher.getInstance().doCircumSearch(newParam, this);
                    }
        		}
        	}
        }
        	break;
        }
        if (view == backView) {
            onBackKey();
        }else if(view == radiusButton || view == sortButton || view == catalogButton){
        	showFilterDialog(view);
        }else if(view == getProgressDialog().getNegativeButton()){
    		CircumSearcher.getInstance().cancel();
    		PoiSearcher.getInstance().cancel();
    		getProgressDialog().dismiss();
        }
    }
    

    @Override
    public void onBackKey() {
    	// If the page differs from the one seen at startup, MapActivity is reopened before the
    	// normal back handling.
    	if(PoiDataManager.instance.getPage() != null && !PoiDataManager.instance.getPage().equals(initialPage)){
        	startActivity(MapActivity.getIntentToMe(3, this));
    	}

    	super.onBackKey();
    }

    /**
     * Redraws the screen from the manager's current page, or leaves through onBackKey when there
     * is no page or no result. A page holds 10 results.
     */
    private void showPage(){
        PoiPage page = PoiDataManager.instance.getPage();
        if(page == null || page.result == null){
        	onBackKey();
        }else{
        	((TextView)mNavView.findViewById(R.id.nav_title)).setText(page.searchParam.keyword);
        	List<Poi> pois = page.result.pois;
        	getListAdapter().update(pois);
        	poiListView.setSelection(0);
        	// With 10 or fewer results everything fits on one page, so the footer and any scroll
        	// listener are removed.
        	if(page.result.total <= 10){
        		poiListView.removeFooterView(footerView);
        		poiListView.setOnScrollListener(null);
        	}else{
        		// Re-adds the footer if an earlier short page removed it.
        		if(poiListView.getFooterViewsCount() <= 0){
        			poiListView.addFooterView(footerView);
        		}
        		int pageNo = PoiDataManager.instance.getPageNo(page) + 1;
        		// This is ceiling division by 10. With total 25, pageTotal is 2 + 1 = 3, and on
        		// getPageNo 2 (shown as 3) the next button is disabled.
        		int pageTotal = page.result.total / 10 + (page.result.total % 10 == 0 ? 0 : 1);
        		currentPageText.setText(pageNo + "");
        		totalPageText.setText(pageTotal + "");
        		
        		if(pageNo == 1){
        			prevPageButton.setEnabled(false);
        		}else{
        			prevPageButton.setEnabled(true);
        		}
        		
        		if(pageNo == pageTotal){
        			nextPageButton.setEnabled(false);
        		}else{
        			nextPageButton.setEnabled(true);
        		}
        	}
        	
			// Fold-type results show a result count in the footer in place of the search hint.
			if (PoiDataManager.instance.type == PoiDataManager.RESULT_TYPE_FOLD) {
				resultCountText.setText(getString(R.string.route_search_find_poi, page.result.total));
				resultCountText.setVisibility(View.VISIBLE);
				searchHintView.setVisibility(View.GONE);
			} else {
				resultCountText.setVisibility(View.GONE);
				searchHintView.setVisibility(View.VISIBLE);
			}

        	// The filter bar is hidden only for a non-circum search with no top catalog.
        	if(!page.isCircum() && PoiDataManager.instance.topCatalog == null){
        		filterBar.setVisibility(View.GONE);
        	}else{
        		filterBar.setVisibility(View.VISIBLE);
              
        		if(page.isCircum()){
        			radiusButton.setVisibility(View.VISIBLE);
        			// The tag is the radius followed by the unit_of_meter string. searchWithSort
        			// and searchCircumRadius strip the unit off again to parse the number.
        			String radiusText = page.result.radius + getString(R.string.unit_of_meter);
        			radiusButton.setText(radiusText);
        			radiusButton.setTag(radiusText);
        			
        			CircumSearchParam param = (CircumSearchParam) page.searchParam;
        			// A result radius above the requested range means the search widened it. For
        			// example, range 1000 with result radius 2000 records 2000.
        			if(page.result.radius > param.range){
        				extendedRadius = page.result.radius;
        			}
        		}else{
        			radiusButton.setVisibility(View.GONE);
        			extendedRadius = -1;
        		}

				// Without subcatalogs, the catalog button only shows the keyword and is disabled,
				// with a null tag.
				if (PoiDataManager.instance.topCatalog == null || PoiDataManager.instance.topCatalog.subCatalog == null
						|| PoiDataManager.instance.topCatalog.subCatalog.isEmpty()) {
					catalogButton.setText(page.searchParam.keyword);
					catalogButton.setTag(null);
					catalogButton.setEnabled(false);
				} else {
              	  if(page.result.catalog != null){
              		  // When the keyword differs from the result's catalog name, the tag becomes a
              		  // new Catalog holding just the keyword, so the selection reflects what was
              		  // searched.
              		  if(!page.searchParam.keyword.equals(page.result.catalog.name)){
              			  catalogButton.setText(page.searchParam.keyword);
              			  Catalog catalog = new Catalog();
              			  catalog.name = page.searchParam.keyword;
              			  catalogButton.setTag(catalog);
              		  }else{
              			  catalogButton.setText(page.result.catalog.name);
              			  catalogButton.setTag(page.result.catalog);
              		  }
              		  // Looks for any subcatalog with children of its own to choose the two-level
              		  // dialog.
              		  for(Catalog catalog : PoiDataManager.instance.topCatalog.subCatalog){
              			  if(catalog != null && catalog.subCatalog != null && !catalog.subCatalog.isEmpty()){
              				  hasSubCatalogs = true;
              				  break;
              			  }
              		  }
              	  }else{
              		  catalogButton.setText(page.searchParam.keyword);
              		  Catalog catalog = new Catalog();
              		  catalog.name = page.searchParam.keyword;
              		  catalogButton.setTag(catalog);
              	  }
              	  catalogButton.setEnabled(true);
				}
				
				// The sort tag holds the active Sort, falls back to the result's default sort, and
				// is null when neither exists.
				if (page.result.sorts == null) {
					sortButton.setText(R.string.poi_search_default_sort_desc);
					sortButton.setTag(null);
					sortButton.setEnabled(false);
				} else {
					if (page.searchParam.sort == null) {
						if (page.result.defaultSort != null) {
							sortButton.setText(page.result.defaultSort.desc);
							sortButton.setTag(page.result.defaultSort);
						} else {
							sortButton.setText(R.string.poi_search_default_sort_desc);
							sortButton.setTag(null);
						}
					} else {
						sortButton.setText(page.searchParam.sort.desc);
						sortButton.setTag(page.searchParam.sort);
					}

					// The button is enabled only when there is a real choice: two or more sorts,
					// or one sort plus the recommended entry that showFilterDialog puts in front.
					if (page.result.sorts.size() > 1 || (page.result.hasRecommendSort && page.result.sorts.size() > 0)) {
						sortButton.setEnabled(true);
					} else {
						sortButton.setEnabled(false);
					}
				}
        	}
        }
    }
    
    /**
     * Re-runs the current search from page 0 with fold off, keeping the other parameters. The
     * reply arrives through the usual search callbacks.
     */
    final void searchFromFirstPage(){
        PoiPage page = PoiDataManager.instance.getPage();
        if(page != null){
        	getProgressDialog().show();
        	if(!page.isCircum()){
                PoiSearchParam param = (PoiSearchParam) page.searchParam;
                PoiSearchParam newParam = new PoiSearchParam(param);
                newParam.pageNo = 0;
                newParam.fold = false;
    			PoiSearcher.getInstance().doPoiSearch(newParam, this);
            }else{
            	CircumSearchParam param = (CircumSearchParam) page.searchParam;

                CircumSearchParam newParam = new CircumSearchParam(param.keyword, param.city, param.center, param.centralName, 0, param.range, param.sort, false);
        		CircumSearcher.getInstance().doCircumSearch(newParam, this);
            }
        }
    }
    

    /**
     * Creates the adapter on the first call and attaches it to the list. Every later call returns
     * the same instance.
     */
    public CustomableListAdapter getListAdapter() {
	  if (listAdapter == null) {
		  emptyText = getString(R.string.poi_result_empty);
		  listAdapter = new CustomableListAdapter(new PoiListPopulator(this));
		  poiListView.setAdapter(listAdapter);
	  }
	  return listAdapter;
    }

	void handleItemAction(int action, View view) {
	}
	
	private void showFilterDialog(View view){
		if(view == radiusButton){
        	String[] options = getRadiusOptions();
        	
        	String radiusSuffix = getString(R.string.unit_of_meter);
        	int selection = 0;
			// Counts options until one, with the unit removed, is at least extendedRadius. For
			// options 500, 1000 and 2000 with extendedRadius 1500, selection ends at 2. With -1
			// the first option matches, so selection is 0. Each option must be digits plus the
			// unit, or Integer.valueOf throws.
			for (String option : options) {
				if (Integer.valueOf(option.replace(radiusSuffix, "")).intValue() >= extendedRadius) {
					break;
				}
				selection++;
			}
			// no option reaches the extended radius: enable all of them
			if (selection >= options.length) {
				selection = 0;
			}
        	
            if (radiusDialog == null) {
                radiusDialog = new FilterDialog(this, options, view.getTag(), new PoiListTagObserver(this));
                radiusDialog.setTitle(R.string.radius_filter_dialog_title);
            }else{
            	radiusDialog.setEnableFrom(selection);
            }
            radiusDialog.setSelectedItem(radiusButton.getTag());
            radiusDialog.show();
        }else if(view == sortButton){
            UserOpDataManager.accumulate("A_PR_L_SQ");

            if(sortDialog == null){
				ArrayList<Sort> sorts = new ArrayList<Sort>();
				PoiPage page = PoiDataManager.instance.getPage();
				if (page != null && page.result != null) {
					if (page.result.hasRecommendSort) {
						// With a recommended sort, the default Sort is placed before the result's
						// own sorts.
						sorts.add(getDefaultSort());
					}
					sorts.addAll(page.result.sorts);
				}
				
				Object selection = view.getTag();
				// A null button tag means the default sort is active.
				if (selection == null) {
					selection = getDefaultSort();
				}
				
                sortDialog = new FilterDialog(this, sorts, selection, new PoiListSortObserver(this));
                sortDialog.setTitle(R.string.sort_filter_dialog_title);
            }
            Object selection = view.getTag();
            if(selection == null){
            	selection = getDefaultSort();
            }
            sortDialog.setSelectedItem(selection);
            sortDialog.show();
        }else if(view == catalogButton){
            UserOpDataManager.accumulate("A_PR_L_SORT");

            // The two-level dialog is used when any subcatalog has children. Otherwise a flat list
            // is shown, headed by the top catalog with the all-prefix.
            if(hasSubCatalogs){
            	if(catalogFilterDialog == null){
    				catalogFilterDialog = new DoubleFilterDialog(this, PoiDataManager.instance.topCatalog, 
    						new PoiListCatalogObserver(this));
    				catalogFilterDialog.setTitle(getString(R.string.catalog_filter_dialog_title, 
    						PoiDataManager.instance.topCatalog.name));
            	}
				catalogFilterDialog.setSelectedSecondCatalog((Catalog) catalogButton.getTag());
				catalogFilterDialog.show();
            }else{
            	if(subCatalogDialog == null){
            		ArrayList<Catalog> subCatalogs = new ArrayList<Catalog>();
            		// The first entry is the top catalog renamed with the all-prefix, and it is
            		// also the initial selection.
            		subCatalogs.add(prefixedCatalog(PoiDataManager.instance.topCatalog));
            		subCatalogs.addAll(PoiDataManager.instance.topCatalog.subCatalog);
					subCatalogDialog = new FilterDialog(this, subCatalogs, subCatalogs.get(0),
							new PoiListCatalogChangeObserver(this));
					subCatalogDialog.setTitle(getString(R.string.catalog_filter_dialog_title,
							PoiDataManager.instance.topCatalog.name));
                }
				subCatalogDialog.show();
            }
        }
	}

	@Override
	public void onGetPoiResult(int resultCode, PoiSearchParam param) {
		onSearchFinished(resultCode, param);
	}

	@Override
	public void onGetCircumResult(int resultCode, CircumSearchParam param) {
		onSearchFinished(resultCode, param);
	}

	/**
	 * Starts page 0 of a new search with the chosen catalog and sort, with fold on. A null catalog
	 * keeps the old keyword. Otherwise the catalog name minus the all-prefix becomes the keyword,
	 * so the prefixed top entry searches for the top catalog's bare name.
	 */
	void searchWithSort(Catalog selectedCatalog, Sort selectedSort) {

        PoiPage page = PoiDataManager.instance.getPage();
        if(page != null){
        	getProgressDialog().show();
        	if(allPrefix == null){
        		allPrefix = getString(R.string.poi_search_filter_all_prefix);
        	}
        	if(!page.isCircum()){
                PoiSearchParam param = (PoiSearchParam) page.searchParam;
                
                String keyword = selectedCatalog == null ? param.keyword : selectedCatalog.name.replace(allPrefix, "");

                PoiSearchParam newParam = new PoiSearchParam(param);
                newParam.keyword = keyword;
                newParam.sort = selectedSort;
                newParam.fold = true;
                newParam.pageNo = 0;
    			PoiSearcher.getInstance().doPoiSearch(newParam, this);
            }else{
            	CircumSearchParam param = (CircumSearchParam) page.searchParam;

            	// The range comes from the radius button tag set in showPage, not from the
            	// old parameters. This keeps a widened radius.
            	int range = Integer.parseInt(((String)radiusButton.getTag()).replace(getString(R.string.unit_of_meter), ""));
            	String keyword = selectedCatalog == null ? param.keyword : selectedCatalog.name.replace(allPrefix, "");
            	
                CircumSearchParam newParam = new CircumSearchParam(keyword, param.city, param.center, param.centralName,
                		0, range, selectedSort, true);
        		CircumSearcher.getInstance().doCircumSearch(newParam, this);
            }
            
        }
	
	}

	/**
	 * Repeats the circum search at the radius parsed from a tag like the one showPage sets, from
	 * page 0 with fold off. It expects the current page to be a circum search, as the cast
	 * requires. The reply goes to a PoiCircumSearchListener carrying the current result's catalog,
	 * not to this activity.
	 */
	final void searchCircumRadius(String radiusTag){
		if(PoiDataManager.instance.topSearchParam != null){
            PoiPage page = PoiDataManager.instance.getPage();
            if(page != null){
                Catalog selectedCatalog = page.result.catalog;
                
                CircumSearchParam param = (CircumSearchParam) page.searchParam;
                
                int radius = Integer.parseInt(radiusTag.replace(getString(R.string.unit_of_meter), ""));
                
                CircumSearchParam newParam = new CircumSearchParam(param.keyword, param.city, param.center, param.centralName, 0, radius, param.sort, false);
                
                // When the keyword differs from the top search's keyword, the top keyword is sent
                // along as well.
                if(!newParam.keyword.equals(PoiDataManager.instance.topSearchParam.keyword)){
                	newParam.topKeyword = PoiDataManager.instance.topSearchParam.keyword;
                }
                CircumSearcher.getInstance().doCircumSearch(newParam, new PoiCircumSearchListener(this, selectedCatalog));
            }
		}
	}
	
	/**
	 * Closes the progress dialog first. Code 0 redraws from the new page, code 1 shows a server
	 * error and code 2 a network error, and any other code only closes the dialog.
	 */
	void onSearchFinished(int resultCode, SearchParams param){
        if(getProgressDialog().isShowing()){
        	getProgressDialog().dismiss();
        }
        if(resultCode == 0){
            showPage();
        }else if(resultCode == 1){
        	ToastHelper.showCustomToast(this, getString(R.string.poi_search_error_server), Toast.LENGTH_LONG);
        }else if(resultCode == 2){
        	ToastHelper.showCustomToast(this, getString(R.string.poi_search_error_network), Toast.LENGTH_LONG);
        }
	}
	
	/**
	 * Built once, with this activity as the listener for its negative button, which onClick treats
	 * as cancel.
	 */
	private CustomerProgressDialog getProgressDialog(){
		if(progressDialog == null){
			progressDialog = new CustomerProgressDialog(this);
			progressDialog.getNegativeButton().setOnClickListener(this);
			progressDialog.setTitle(R.string.tip_loading);
		}
		return progressDialog;
	}
	
	/**
	 * Only desc is set on the default Sort, and the same instance is returned on every call.
	 */
	private Sort getDefaultSort(){
		if(defaultSort == null){
			defaultSort = new Sort();
			defaultSort.desc = getString(R.string.poi_search_default_sort_desc);
		}
		return defaultSort;
	}
	
	/**
	 * Returns a new Catalog whose name starts with the all-prefix, unless the name already
	 * contains it, in which case the name is kept as is.
	 */
	private Catalog prefixedCatalog(Catalog catalog){
		if(allPrefix == null){
			allPrefix = getString(R.string.poi_search_filter_all_prefix);
		}
		Catalog result = new Catalog();
		if(catalog.name != null && catalog.name.contains(allPrefix)){
			result.name = catalog.name;
		}else{
			result.name = allPrefix + catalog.name;
		}
		return result;
	}
	
	private String[] getRadiusOptions(){
		if(radiusOptions == null){
			radiusOptions = getResources().getStringArray(R.array.radius_filter_dialog_radius_options);
		}
		return radiusOptions;
	}
}
