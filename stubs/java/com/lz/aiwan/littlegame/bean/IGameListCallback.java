// Stand-in for the mini-game SDK's IGameListCallback: the answer to a game list request.
package com.lz.aiwan.littlegame.bean;

import java.util.List;

public interface IGameListCallback {
    void onGameListCallBack(int code, List<GameModel> list, String msg);
}
