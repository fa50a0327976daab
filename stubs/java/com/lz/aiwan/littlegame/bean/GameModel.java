// Stand-in for the mini-game SDK's GameModel: one game of the catalogue.
package com.lz.aiwan.littlegame.bean;

/**
 * One mini game as listed to the app (serialised to JSON for Flutter).
 */
public class GameModel {
    public String gid;
    public String name;
    public String bigicon;
    public int playcnt;
    public String type;

    public GameModel(String gid, String name, String bigicon, int playcnt, String type) {
        this.gid = gid;
        this.name = name;
        this.bigicon = bigicon;
        this.playcnt = playcnt;
        this.type = type;
    }
}
