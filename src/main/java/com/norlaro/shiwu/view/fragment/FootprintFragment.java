/*
 * Shows footprint points on a Baidu map as photo markers and reloads them each time the user stops
 * moving the map. initParam subscribes to location fixes and starts locating, builds the map
 * without rotate or overlook gestures, centers it on the last saved position, and observes the
 * view model's mapData. Each settled camera move sends the zoom and the converted corner
 * coordinates to loadMapData. Each mapData value goes to showMarkers, which loads every thumbnail
 * off the main thread and hands it to addMarker to draw. markersLoading, drawnMarkerCount,
 * hasPendingData and pendingDataMap keep one batch drawing at a time and queue only the newest
 * batch that arrives meanwhile.
 */
package com.norlaro.shiwu.view.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.garnetro.library.mvvmbase.base.BaseFragment;
import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.bus.rx.RxCodeConstants;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.library.mvvmbase.config.AppManager;
import cn.garnetro.library.mvvmbase.utils.LogUtils;
import cn.garnetro.library.mvvmbase.utils.SpUtils;
import cn.garnetro.library.mvvmbase.utils.ui.DensityUtils;
import cn.garnetro.thirdlib.config.ThirdLibConfig;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.bumptech.glide.Glide;
import com.norlaro.shiwu.R;
import com.norlaro.shiwu.databinding.FragmentRecFootprintBinding;
import com.norlaro.shiwu.model.pojo.MapDataEntity;
import com.norlaro.shiwu.viewmodel.FootporintViewModel;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle.android.FragmentEvent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * <pre>
 *     describe : 足迹页面 - 地图
 * </pre>
 */
@Route(path = "/main/foot")
public class FootprintFragment extends BaseFragment<FragmentRecFootprintBinding, FootporintViewModel> implements BaiduMap.OnMapLoadedCallback {

    /**********************************************************************************
     *                                 地图相关变量                                    *
     **********************************************************************************/
    private MapView mapView;                                         //百度地图控件
    private BaiduMap baiduMap;                                       //百度地图对象
    /**
     * The last status built for recentering; initParam and each location fix replace it, and
     * onMapLoaded checks it before zooming.
     */
    private MapStatus mapStatus;                                     //当前地图状态

    /**
     * Held until onDestroy unsubscribes it.
     */
    private Subscription locationSubscription;                                 //位置订阅

    private ArrayList<MapDataEntity> mapDataList = new ArrayList<>();

    /**
     * 如果正在绘制，新数据就存到这个地方等着
     */
    private Map<String, ArrayList<MapDataEntity>> pendingDataMap = new HashMap<>();

    /**
     * 是否正在绘制标注
     */
    private boolean markersLoading = false;

    /**
     * Reset to 0 when a batch starts and compared with that batch's size in addMarker.
     */
    private int drawnMarkerCount = 0;                           //已经绘制的标注个数

    private boolean hasPendingData = false;                   // 是否有待绘图的区域

    private boolean mapReady = false;

    /**
     * 地图初始化方法
     */
    @Override
    public void initParam() {
        super.initParam();

        // The location subscription is made before location starts, so a fix posted after start
        // already has a listener.
        subscribeLocation();

        startLocation();

        /**
         * 初始化地图
         */
        BaiduMapOptions options = new BaiduMapOptions();
        options.rotateGesturesEnabled(false);
        options.overlookingGesturesEnabled(false);
        mapView = new MapView(getContext(),options);
        binding.mapContainer.addView(mapView);
        baiduMap = mapView.getMap();
        baiduMap.setOnMapLoadedCallback(this);


        // These are the coordinates saved by the last location fix in handleLocation; a missing or
        // unparsable value leaves that coordinate at 0.
        String mCity = SpUtils.getString("city.longitude");
        String mLat = SpUtils.getString("city.latitude");

        float lng = 0;
        float lat = 0;
        try {
            lng = Float.valueOf(mCity);           //经度
            lat = Float.valueOf(mLat);          //纬度
        }catch (Exception e){

        }

        /**
         * 初始化地图位置状态
         */
        LatLng ll = new LatLng(lat,lng);
        // Starts at zoom 12 around the saved point; onMapLoaded later animates to zoom 9.
        mapStatus = new MapStatus.Builder().target(ll).zoom(12).build();
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));             //开启动画效果

        mapView.getMap().setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus status) {
                Logger.e("地图状态发生了变化");
                Logger.e("-- zoom = --" + status.zoom);

                // Both corners of the visible bounds go through the map SDK's CoordinateConverter
                // with source type BD09LL before they are sent.
                CoordinateConverter converter = new CoordinateConverter()
                        .from(CoordinateConverter.CoordType.BD09LL)
                        .coord(status.bound.northeast);
                CoordinateConverter converter1 = new CoordinateConverter()
                        .from(CoordinateConverter.CoordType.BD09LL)
                        .coord(status.bound.southwest);
                LatLng startPoint = converter.convert();
                LatLng endPoint = converter1.convert();

                // Corners are sent as "longitude|latitude" text and the zoom as its float text,
                // e.g. zoom 12.0 with a northeast corner of (116.5, 40.1) sends "12.0" and
                // "116.5|40.1". The reply comes back through mapData to showMarkers.
                viewModel.loadMapData(String.valueOf(status.zoom), startPoint.longitude + "|" + startPoint.latitude, endPoint.longitude + "|" + endPoint.latitude);
            }
        });

        /**
         * 查询地图显示数据
         */
        viewModel.mapData.observe(getViewLifecycleOwner(),this::showMarkers);

        /**
         * 地图点击 marker 跳转页面事件
         */
        mapView.getMap().setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Logger.e("title = " + marker.getTitle());
                // The entity is the one addMarker attached under the same "MapDataEntity" key.
                MapDataEntity data = marker.getExtraInfo().getParcelable("MapDataEntity");
                // A positive count opens the list page for the point's code and city level, titled
                // with its city; zero or less opens the detail page for its sw_id.
                if (data.getNum() > 0) {
                    RouterManager.getInstance()
                            .buildPostcard("/rec/Foot_list")
                            .withString("code",data.getCode())
                            .withString("city_level",data.getCity_level())
                            .withString("view.Title", data.getCity())
                            .navigation();
                } else {
                    RouterManager.getInstance()
                            .buildPostcard("/rec/Foot_detail")
                            .withString("sw_id",data.getSw_id())
                            .navigation();
                }

                return false;
            }
        });
    }

    /**
     * 绘制 marker
     * @param markers                   标注数组
     */
    private void showMarkers(ArrayList<MapDataEntity> markers) {
        Logger.e("-- 查询出来数据 -- " + markers.size());
        // While a batch is drawing, new data does not interrupt it and waits in pendingDataMap
        // instead.
        if (!markersLoading) {
            markersLoading = true;
            drawnMarkerCount = 0;
            // The old markers are cleared when a batch starts, so once all its loads complete the
            // map holds only that batch.
            mapView.getMap().clear();
            Logger.e("-- 重新绘制-- ");
            for(int i = 0; i < markers.size(); i++) {
                final MapDataEntity data = markers.get(i);
                // Each thumbnail is fetched as a 45dp square, the same size addMarker gives the
                // marker view.
                final int newSize = DensityUtils.dp2px(AppManager.INSTANCE.currentActivity(), 45);
                final ArrayList<MapDataEntity> entities = markers;
                // Each entity gets its own Rx chain, so thumbnails can finish in any order;
                // addMarker counts completions instead of relying on order.
                Observable.just(null)
                        .flatMap(new Func1<Object, Observable<Bitmap>>() {
                            @Override
                            public Observable<Bitmap> call(Object o) {
                                // Glide's get() blocks, which is why the chain subscribes on the
                                // io scheduler; any load failure gives a null bitmap instead of an
                                // error.
                                try {
                                    Bitmap res = Glide.with(getContext())
                                            .load(data.getImg_url())
                                            .asBitmap()
                                            .centerCrop()
                                            .into(newSize, newSize)
                                            .get();
                                    return Observable.just(res);
                                } catch (Exception e) {
                                    return Observable.just(null);
                                }
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        // dropped with the fragment, whose context and map a late bitmap needs
                        .compose(this.<Bitmap>bindUntilEvent(FragmentEvent.DESTROY))
                        .subscribe(bitmap -> {
                            // Delivered on the main thread because of observeOn, so addMarker can
                            // inflate views and add overlays.
                            addMarker(data, entities, bitmap);
                        });
            }
            // An empty batch starts no loads and addMarker never runs for it, so the loading flag
            // is cleared here instead.
            if(markers.size() <= 0) {
                markersLoading = false;
                Logger.e("-- 绘制完成-- " + mapDataList.size());
            }
        }  else {
            hasPendingData = true;
            // A single fixed key keeps only the newest waiting batch: if B and then C arrive while
            // A draws, C replaces B and is the one posted after A finishes.
            pendingDataMap.put("MapDataEntitie", markers);
            Logger.e("-- 等待绘制区域--");
        }
    }

    /**
     * Draws one marker for data and counts it toward list, the batch it came from; list is read
     * only for its size.
     */
    private void addMarker(MapDataEntity data, ArrayList<MapDataEntity> list, Bitmap res) {
        if (res != null) {
            float lng = 0;
            float lat = 0;
            try {
                // Unparsable coordinates leave 0, as in initParam.
                lng = Float.valueOf(data.getJingdu());               //经度
                lat = Float.valueOf(data.getWeidu());              //纬度
            } catch (Exception e){

            }

            /**
             * 现将经纬度转成百度能识别的经纬度
             */
            LatLng originalLatLng = new LatLng(lat, lng);
            // Converted with source type COMMON before placing, unlike the BD09LL bounds in the
            // camera listener.
            LatLng baiduLatLng = new CoordinateConverter()
                    .from(CoordinateConverter.CoordType.COMMON)
                    .coord(originalLatLng)
                    .convert();

            LinearLayout view = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_baidu_customer_maker, null);
            view.setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dp2px(AppManager.INSTANCE.currentActivity(), 45), DensityUtils.dp2px(AppManager.INSTANCE.currentActivity(), 45)));
            TextView numText = view.findViewById(R.id.ll_num);
            // Zero hides the badge and 999 or more shows "999+"; e.g. 1500 shows "999+" and 42
            // shows "42".
            if(data.getNum() == 0) {
                numText.setVisibility(View.GONE);
            } else {
                Logger.e("num = " + data.getNum());
                if (data.getNum() >= 999) {
                    numText.setText("999+");
                } else {
                    numText.setText(data.getNum() + "");
                }
                numText.setVisibility(View.VISIBLE);
            }
            CircleImageView imageView = view.findViewById(R.id.circle_imageview);
            imageView.setImageBitmap(res);
            /*
             *  测量、布局后生成标注图片
             */
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
            view.measure(widthSpec, heightSpec);
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            view.layout(0, 0, width,height);
            view.buildDrawingCache();
            Bitmap bitmap = view.getDrawingCache();
            BitmapDescriptor bd = BitmapDescriptorFactory.fromBitmap(bitmap);

            Bundle bundle = new Bundle();
            // Stored under the key that onMarkerClick reads back.
            bundle.putParcelable("MapDataEntity", data);
            OverlayOptions oo = new MarkerOptions()
                    .position(baiduLatLng)
                    .extraInfo(bundle)
                    .icon(bd);

            baiduMap.addOverlay(oo);
        }
        // A failed thumbnail (res null) still counts, so the batch can finish.
        drawnMarkerCount += 1;
        // When the count reaches the batch size, the batch is done. A waiting batch is then posted
        // to mapData, whose observer calls showMarkers again with markersLoading already cleared.
        if(drawnMarkerCount == list.size()) {
            Logger.e("-- 绘制完成-- " + mapDataList.size());
            markersLoading = false;
            if(hasPendingData) {
                hasPendingData = false;
                viewModel.mapData.postValue(pendingDataMap.get("MapDataEntitie"));
            }
        }
    }

    private void subscribeLocation() {
        /**
         * 如果收到定位成功消息,变更当前位置信息
         */
        locationSubscription= RxBus.getInstance().observeMessage(RxCodeConstants.LOCATION_FIX, BDLocation.class)
                .subscribe(new Action1<BDLocation>() {
                    @Override
                    public void call(BDLocation bdLocation) {
                        handleLocation(bdLocation);
                    }

                    private void handleLocation(BDLocation bdLocation) {
                        String mProvince = bdLocation.getProvince();
                        String mLocationDescribe = bdLocation.getLocationDescribe();
                        String mCity = bdLocation.getCity();
                        String mDistrict = bdLocation.getDistrict();

                        LogUtils.debug("bdLocation : addr -> " + bdLocation.getAddrStr()
                                + " dis -> " + mDistrict
                                + " province -> " + mProvince
                                + " city -> " + mCity
                                + " locationDescribe -> " + mLocationDescribe);

                        // Each fix recenters the map at zoom 12 with an animation.
                        LatLng ll = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                        mapStatus = new MapStatus.Builder().target(ll).zoom(12).build();
                        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));

                        /**
                         * 保存当前位置信息
                         */
                        SpUtils.putString("city",mCity);                                          //保存当前城市
                        // These are the keys initParam reads to center the map on the next start.
                        SpUtils.putString("city.longitude",bdLocation.getLongitude() + "");         //保存经纬度
                        SpUtils.putString("city.latitude",bdLocation.getLatitude() + "");

                        // The four parts are joined with "·", e.g. A, B, C and D give "A·B·C·D"; a
                        // null part appears as the text "null".
                        SpUtils.putString("location.subject", mProvince + "·" +mCity + "·" + mDistrict + "·" + mLocationDescribe);
                    }
                });
    }

    private void startLocation() {
        ThirdLibConfig.startLocation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // resume, pause and destroy are passed on to the MapView so it follows the fragment's
        // lifecycle.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (locationSubscription != null) {
            locationSubscription.unsubscribe();
        }

        // The map view is destroyed only after the location subscription has been released.
        mapView.onDestroy();
    }

    @Override
    public void onMapLoaded() {
        // Runs once the map reports it has loaded, and zooms to level 9 if a status has been set.
        if (mapStatus != null) {
            mapStatus = new MapStatus.Builder().zoom(9).build();
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
        }
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_rec_footprint;
    }

    @Override
    public int initVariableId() {
        return 2;
    }
}
