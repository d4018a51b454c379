/*
 * Retrofit interface for repair lookups: three GET calls, each returning an RxJava Observable of a
 * MyHttpResult list, give repair types, the regions of an area and the buildings of a region.
 */
package com.norlatro.itferservice.MyHTTP;

import com.norlatro.itferservice.GrabWork.type.building.BuldingResultBean;
import com.norlatro.itferservice.GrabWork.type.building.building_details.BUILDING_LIST;
import com.norlatro.itferservice.GrabWork.type.service_type.TypeBean;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface ServiceApi {
    @GET("hqRepair/getRepairType")
    Observable<MyHttpResult<List<TypeBean>>> getRepairType();

    /**
     * area_id is substituted into the {area_id} segment of the URL path.
     */
    @GET("hqRepair/getRegion/{area_id}")
    Observable<MyHttpResult<List<BuldingResultBean>>> getBuilding(@Path("area_id") String area_id);

    /*获取楼栋列表*/
    @GET("hqRepair/getBuildingList/{region_id}")
    Observable<MyHttpResult<List<BUILDING_LIST>>> getBuildingList(@Path("region_id")String region_id);
}
