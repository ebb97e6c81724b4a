// Stands in for Umeng share's com.umeng.socialize.shareboard.SnsPlatform (not served): the board
// item handed to ShareBoardlistener. The app reads nothing from it.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
