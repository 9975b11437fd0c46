/*
 * Wraps a list of ZjProgrameInfo entries; the getter returns the list as held.
 */
package com.evmetro.znj.zjfm.bean.rsp;

import com.evmetro.znj.zjfm.bean.ZjProgrameInfo;
import java.util.List;

public class RspRadioBcList {
    private List<ZjProgrameInfo> dataList;

    public List<ZjProgrameInfo> getDataList() {
        return dataList;
    }
}
