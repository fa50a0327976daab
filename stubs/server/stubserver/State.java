// A plain stand-in for the app's server, not the real one: the single player's state that StubServer keeps in memory.
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One player's state. The handlers in StubServer change it as the calls imply; tests read it through the getters
 * and may set a few starting values through the setters.
 */
public class State {
    /** Session token issued by the last login (phone login, phone binding or wxLogin.json); null before. */
    String token;
    /** Phone number bound by BIND_MOBILE or used by MOBILE_LOGIN. */
    String phone;
    int waterValue = 100;
    int fantasyValue = 0;
    /** Reward-video chances left; every video reward endpoint spends one. */
    int surplusTime = 5;
    int turntableFreeNum = 3;
    int channelSwitchStatus = 0;
    /** 1 shows the invite-code dialog; 0 after CLICKNOTREMIND or an invite bind. */
    int remindStatus = 1;
    /** 1 while the welcome-back reward is unclaimed. */
    int receiveState = 1;
    int isHelpedComeIn = 0;
    /** The invite code this player bound, null if none. */
    String inviterCode;
    final String inviteCode = "123456";
    /** 1-based day of the 7-day sign-in cycle. */
    int currentCheckInDay = 3;
    /** Per day: 1 signed, 2 missed (can be made up), 0 other. */
    final int[] checkInStatus = {1, 2, 0, 0, 0, 0, 0};
    /** Waterings in all; the tree grows 20 % per watering and finishes at 100 %. */
    int waterings;
    int treePercent;
    /** Winning slot of the last finished tree's wheel. */
    int treeWarningId;
    boolean newAwardGiven;
    /** Unclaimed droplets: {unaccalimedTime (id), value}. */
    final List<int[]> droplets = new ArrayList<>();
    int nextDropletTime = 1;
    /** Per task type 1..6: progress and claimed flag. */
    final int[] taskProgress = {0, 1, 0, 0, 0, 0, 3};
    final boolean[] taskClaimed = new boolean[7];
    /** Friends who helped: {id, state 0 claimable / 1 claimed}. */
    final int[][] helpList = {{101, 0}, {102, 0}, {103, 1}};
    /** Seconds left before free water may be gained again; 0 when it may. */
    int waterTime;
    /** Whether a sapling is planted. */
    boolean sapling = true;
    /** Paths of the calls received, in order. */
    final List<String> calls = new ArrayList<>();
    /** Last SMS code per phone number. */
    final Map<String, String> smsCodes = new HashMap<>();
    /** Paths that every later call to is refused, as a server in trouble would (tests). */
    final Set<String> failing = new HashSet<>();

    public synchronized String token() { return token; }
    public synchronized String phone() { return phone; }
    public synchronized int waterValue() { return waterValue; }
    public synchronized int fantasyValue() { return fantasyValue; }
    public synchronized int surplusTime() { return surplusTime; }
    public synchronized int turntableFreeNum() { return turntableFreeNum; }
    public synchronized int remindStatus() { return remindStatus; }
    public synchronized int receiveState() { return receiveState; }
    public synchronized String inviterCode() { return inviterCode; }
    public synchronized int currentCheckInDay() { return currentCheckInDay; }
    /** Sign-in status of a 1-based day. */
    public synchronized int checkInStatus(int day) { return checkInStatus[day - 1]; }
    public synchronized List<String> calls() { return new ArrayList<>(calls); }
    public synchronized int dropletCount() { return droplets.size(); }
    public synchronized boolean taskClaimed(int type) { return taskClaimed[type]; }
    public synchronized int helpState(int id) {
        for (int[] h : helpList) {
            if (h[0] == id) return h[1];
        }
        return -1;
    }

    public synchronized void setChannelSwitchStatus(int status) { channelSwitchStatus = status; }
    public synchronized void setWaterValue(int value) { waterValue = value; }
    public synchronized void setSurplusTime(int value) { surplusTime = value; }
    public synchronized void setCurrentCheckInDay(int day) { currentCheckInDay = day; }
    public synchronized void setHelpedComeIn(int value) { isHelpedComeIn = value; }
    public synchronized void setReceiveState(int value) { receiveState = value; }
    public synchronized void setRemindStatus(int value) { remindStatus = value; }
    public synchronized void setWaterTime(int seconds) { waterTime = seconds; }
    public synchronized void setSapling(boolean planted) { sapling = planted; }
    public synchronized void setTreePercent(int percent) { treePercent = percent; }
    public synchronized void fail(String path) { failing.add(path); }
}
