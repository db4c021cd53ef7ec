/*
 * Runs Wi-Fi and cell collection for Collector as messages on a Handler, reading and changing the
 * Collector's fields. Message 1 resets the kept scan and falls into 2, which rescans every 600 ms
 * while the state is 2. Message 5, sent by Collector.collect after its delay, stops that loop,
 * sets state 3 and saves the kept Wi-Fi scan, a cell scan and an event. Message 10 is the movement
 * check of state 1: it either records how the access points changed or starts a new collection.
 */
package cn.jpush.android.a;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

final class CollectHandler extends Handler {
	/**
	 * Set by Collector.newHandler right after construction and read by every message, so it must
	 * be set before any message arrives.
	 */
	Collector owner;
	
	/**
	 * 缓存数据当前的最高分值
	 */
	private float bestScore;
	
	/**
	 * 最高分值对应的缓存数据
	 */
	private JSONArray best;
	
	@Override
	public void handleMessage(Message msg) {
		// Collector swaps in a new handler for each round, so messages still queued on an older
		// handler are dropped here rather than mixing two rounds.
		if(owner.handler!=this)
			return;
		switch(msg.what){
		case 1:
			best = null;
			bestScore = Float.MIN_VALUE;
			// 重置后继续执行 case 2 的采集逻辑
		case 2:
			if(owner.state != 2)
				break;
			JSONArray ds = owner.wifi.scan();
			// Only requests fresh results; the next message, 600 ms later, reads them.
			owner.wifi.startScan();
			// The score is a fixed value, so the first non-null scan after a reset is kept and
			// every later one fails the comparison; the collector test keeps a,b,c even after the
			// results change to z.
			if(ds!=null&&1.0653532E9F>bestScore){
				best = ds;
				bestScore = 1.0653532E9F;
			}
			sendEmptyMessageDelayed(2, 600L);
			break;
		case 5:
			if(owner.state!=2)
				break;
			// Both loops are stopped before the state moves to 3, so no pending rescan or check
			// runs in the finished round.
			removeMessages(2);
			removeMessages(10);
			owner.setState(3);

			if(owner.wifi.isEnabled())
				owner.wifi.points();
			owner.wifi.getState();
			JSONArray pd = best, ad=null;
			// The cell list is read once, at the end of the round.
			if(owner.cells.isAvailable())
				ad = owner.cells.scan();
			if(pd!=null)
			{
				new StringBuilder(z[2]).append(pd.toString()).toString();
				Logger.d();
				owner.saveWifi(pd);
			}
			if(ad!=null){
				new StringBuilder(z[0]).append(ad.toString()).toString();
				Logger.d();
				owner.saveCells(ad);
			}
			owner.saveEvent(z[1]);
			break;
		case 10:
			// A check that arrives in another state, or on a cancelled collector, does nothing.
			if(owner.state != 1||owner.cancelled)
				return;
			if(!owner.wifi.isEnabled()){
				// With Wi-Fi off, a Wi-Fi state that differs from the one recorded at start makes
				// the check wait another CHECK_INTERVAL; an unchanged state starts a collection at
				// once.
				if(owner.wifiState!=owner.wifi.getState())
					sendEmptyMessageDelayed(10, Collector.CHECK_INTERVAL);
				else owner.collect();
				return; 
			}
			// Without saved points there is nothing to compare, and no further check is queued.
			if(owner.points==null||owner.points.length==0)
				return;
			int[] pointCS = owner.wifi.points();
			if(pointCS==null||pointCS.length==0){
				owner.collect();
				return;
			}
			// points holds pairs of BSSID hash and level in the order the scan gave them; a
			// different first access point counts as a move and starts a new collection.
			if(owner.points[0]!=pointCS[0]){
				owner.saveEvent(z[3]);
				owner.collect();
				return;
			}
			// Only even indexes hold BSSID hashes, so each list takes every second value.
			List<Integer> cpp = new ArrayList<>(owner.points.length/2);
			List<Integer> spp = new ArrayList<>(pointCS.length/2);
			for(int i=0,l=owner.points.length;l>i;i+=2){
				cpp.add(owner.points[i]);
			}
			for(int i=0,l=pointCS.length;l>i;i+=2){
				spp.add(pointCS[i]);
			}
			int mc = 0;
			for(Integer ii:cpp){
				if(spp.contains(ii))
					mc++;	
			}
			int ms = spp.size()-mc;
			int cs = cpp.size()-mc;
			// The counts are recorded only when unmatched access points outnumber matched ones:
			// saved a,b,c against a,d,e gives mc 1, ms 2 and cs 2, and 4 > 1 stores the event.
			if(ms+cs>mc)
				owner.saveEvent(new StringBuilder().append(cs).append(z[4]).append(ms).append(z[5]).append(mc).toString());
		// This case falls into default and returns, so no further check is queued.
		default:
			return;
		}
	}
	/**
	 * Text pieces for the event and log strings, built once by the static block below.
	 */
	private static final String[] z;
	static{
		// 每个字符按位置与五字节循环掩码异或解码
		String[] strings = {"", "", "", "", "", ""};
		for(int n=0;n<strings.length;n++){
			char[] chars = strings[n].toCharArray();
			for(int i=0;i<chars.length;i++){
				int mask;
				switch(i%5){
				case 0:
					mask = 104;
					break;
				case 1:
					mask = 99;
					break;
				case 2:
					mask = 78;
					break;
				case 3:
					mask = 57;
					break;
				default:
					mask = 11;
					break;
				}
				chars[i] = (char) (mask ^ chars[i]);
			}
			strings[n] = new String(chars).intern();
		}
		z = strings;
	}
}
