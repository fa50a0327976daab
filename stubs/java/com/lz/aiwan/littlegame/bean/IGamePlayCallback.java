// Stand-in for the mini-game SDK's IGamePlayCallback: events from playing a game.
package com.lz.aiwan.littlegame.bean;

public interface IGamePlayCallback {
    void gamePlayTimeCallback(String gid, String name, String time, int type);

    void gameClickCallback(String gid, String name);
}
