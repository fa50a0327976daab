// Stand-in for the mini-game SDK's LzLittleGame: keeps the setup, lists a small catalogue, reports game clicks.
package com.lz.aiwan.littlegame.utils;

import android.app.Activity;

import com.lz.aiwan.littlegame.bean.AdConfig;
import com.lz.aiwan.littlegame.bean.GameModel;
import com.lz.aiwan.littlegame.bean.IGameListCallback;
import com.lz.aiwan.littlegame.bean.IGamePlayCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The mini-game service. No games run here: opening a game reports the click to the play
 * callback, and the list comes from a fixed catalogue.
 */
public class LzLittleGame {
    private static final LzLittleGame INSTANCE = new LzLittleGame();
    private static final List<GameModel> CATALOGUE = Arrays.asList(
            new GameModel("1001", "Tree Match", "https://example.com/games/1001.png", 1200, "1"),
            new GameModel("1002", "Water Drops", "https://example.com/games/1002.png", 860, "1"),
            new GameModel("2001", "Forest Run", "https://example.com/games/2001.png", 430, "2"),
            new GameModel("2002", "Seed Puzzle", "https://example.com/games/2002.png", 95, "2"));

    private String appId;
    private String appKey;
    private AdConfig adConfig;
    private IGamePlayCallback gamePlayCallback;

    public static LzLittleGame getInstance() {
        return INSTANCE;
    }

    public void LaunchLGSDK(Activity activity, String appId, String appKey, AdConfig adConfig) {
        this.appId = appId;
        this.appKey = appKey;
        this.adConfig = adConfig;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    public String getAppkey() {
        return appKey;
    }

    public String getAppid() {
        return appId;
    }

    public void setGamePlayCallback(IGamePlayCallback callback) {
        gamePlayCallback = callback;
    }

    /**
     * Reports the click with the game's name, or "" for a gid not in the catalogue.
     */
    public void openGameByGid(Activity activity, String gid) {
        if (gamePlayCallback == null) {
            return;
        }
        String name = "";
        for (GameModel game : CATALOGUE) {
            if (game.gid.equals(gid)) {
                name = game.name;
            }
        }
        gamePlayCallback.gameClickCallback(gid, name);
    }

    /**
     * Answers at once with the catalogue games of the given type.
     */
    public void getGameListData(Activity activity, String type, IGameListCallback callback) {
        List<GameModel> list = new ArrayList<>();
        for (GameModel game : CATALOGUE) {
            if (game.type.equals(type)) {
                list.add(game);
            }
        }
        callback.onGameListCallBack(0, list, "ok");
    }

    public void onSdkDestory() {
        gamePlayCallback = null;
        adConfig = null;
    }
}
