package cn.jpush.android.a;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.util.x;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

final class f extends Handler {
	d a;
	
	/**
	 * 缓存数据当前的最高分值
	 */
	private float b;
	
	/**
	 * 最高分值对应的缓存数据
	 */
	private JSONArray c;
	
	@Override
	public final void handleMessage(Message msg) {
		if(a.l!=this)
			return;
		switch(msg.what){
		case 1:
			c = null;
			b = Float.MIN_VALUE;
			// 重置后继续执行 case 2 的采集逻辑
		case 2:
			if(a.p != 2)
				break;
			JSONArray ds = a.h.c();
			a.h.g();
			if(ds!=null&&1.0653532E9F>b){
				c = ds;
				b = 1.0653532E9F;
			}
			sendEmptyMessageDelayed(2, 600L);
			break;
		case 5:
			if(a.p!=2)
				break;
			removeMessages(2);
			removeMessages(10);
			a.a(3);

			if(a.h.f())
				a.h.d();
			a.h.a();
			JSONArray pd = c, ad=null;
			if(a.s.a())
				ad = a.s.c();
			if(pd!=null)
			{
				new StringBuilder(z[2]).append(pd.toString()).toString();
				x.d();
				a.a(pd);
			}
			if(ad!=null){
				new StringBuilder(z[0]).append(ad.toString()).toString();
				x.d();
				a.b(ad);
			}
			a.e(z[1]);
			break;
		case 10:
			if(a.p != 1||a.m)
				return;
			if(!a.h.f()){
				if(a.g!=a.h.a())
					sendEmptyMessageDelayed(10, d.b);
				else a.e();
				return; 
			}
			if(a.k==null||a.k.length==0)
				return;
			int[] pointCS = a.h.d();
			if(pointCS==null||pointCS.length==0){
				a.e();
				return;
			}
			if(a.k[0]!=pointCS[0]){
				a.e(z[3]);
				a.e();
				return;
			}
			List<Integer> cpp = new ArrayList<Integer>(a.k.length/2);
			List<Integer> spp = new ArrayList<Integer>(pointCS.length/2);
			for(int i=0,l=a.k.length;l>i;i+=2){
				cpp.add(Integer.valueOf(a.k[i]));
			}
			for(int i=0,l=pointCS.length;l>i;i+=2){
				spp.add(Integer.valueOf(pointCS[i]));
			}
			int mc = 0;
			for(Integer ii:cpp){
				if(spp.contains(ii))
					mc++;	
			}
			int ms = spp.size()-mc;
			int cs = cpp.size()-mc;
			if(ms+cs>mc)
				a.e(new StringBuilder().append(cs).append(z[4]).append(ms).append(z[5]).append(mc).toString());
		default:
			return;
		}
	}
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
