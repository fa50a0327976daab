package com.cyrelia.dreamwoods.view.LuckyPan;

import com.cyrelia.dreamwoods.bean.TurnTable;

import java.util.List;

/**
 * The slots shared by the turntables; a LuckPan given no data of its own draws these.
 */
public class LuckPanData {

    public static List<TurnTable.TurntableDataListBean> luckyData;

    public static void setData(List<TurnTable.TurntableDataListBean> data) {
        luckyData = data;
    }
}
