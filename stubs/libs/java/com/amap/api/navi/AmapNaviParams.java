// Stands in for AMap navigation's com.amap.api.navi.AmapNaviParams: start, way points, end, travel
// type, first page, voice and truck of a request to AmapNaviPage.
package com.amap.api.navi;

import com.amap.api.maps.model.Poi;
import com.amap.api.navi.model.AMapCarInfo;

import java.util.List;

/**
 * Nothing reads these values, as this stub's AmapNaviPage opens no page; the SDK's page routes
 * from them.
 */
public class AmapNaviParams {
    private final Poi start;
    private final List<Poi> ways;
    private final Poi end;
    private final AmapNaviType naviType;
    private final AmapPageType pageType;
    private boolean useInnerVoice;
    private AMapCarInfo carInfo;

    public AmapNaviParams(Poi start, List<Poi> ways, Poi end, AmapNaviType naviType) {
        this(start, ways, end, naviType, AmapPageType.ROUTE);
    }

    public AmapNaviParams(Poi start, List<Poi> ways, Poi end, AmapNaviType naviType, AmapPageType pageType) {
        this.start = start;
        this.ways = ways;
        this.end = end;
        this.naviType = naviType;
        this.pageType = pageType;
    }

    public AmapNaviParams setUseInnerVoice(boolean useInnerVoice) {
        this.useInnerVoice = useInnerVoice;
        return this;
    }

    public AmapNaviParams setCarInfo(AMapCarInfo carInfo) {
        this.carInfo = carInfo;
        return this;
    }
}
