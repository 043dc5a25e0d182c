package cn.com.welvebex.savinggirls;

import com.umeng.analytics.game.UMGameAgent;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Each method records one analytics event and then flushes at once, so the data is not held back
 * for a later batch send. Every method takes its context from Cocos2dxActivity.getContext, so an
 * activity must already exist.
 */
public class UMengLfhd {
	
	
	/**
     * 虚拟币购买道具时调用接口
     * @param virtualCurrencyAmount：所消耗虚拟币的数量。
     * @param item：道具名称。
     * @param number：道具数量。
     * @param price： 道具单价。
     */
	public static void pay(float VirtualCurrencyAmount, String Item, int Number, float Price, int Channel) {
		// This overload records an item bought with virtual currency. The three-argument overload
		// records cash spent on currency.
		UMGameAgent.pay(VirtualCurrencyAmount, Item, Number, Price, Channel);
		UMGameAgent.flush(Cocos2dxActivity.getContext());
	}
	
	/**
     * 用现金购买虚拟币时调用接口
     * @param cash：玩家本次消费的金额（现金，单位：元）。
     * @param virtualCurrencyAmount： 玩家本次所购买的虚拟币数量。
     * @param Channel： 支付渠道。
     */
	public static void pay(float Cash, float VirtualCurrencyAmount, int Channel) {
		UMGameAgent.pay(Cash, VirtualCurrencyAmount, Channel);
		UMGameAgent.flush(Cocos2dxActivity.getContext());
	}
	
	/**
     * 虚拟币购买道具时调用接口
     * @param item：道具名称
     * @param number：道具数量
     * @param price：道具单价
     */
    public static void buy(String Item, int Number, float Price) {
    	UMGameAgent.buy(Item, Number, Price);
		UMGameAgent.flush(Cocos2dxActivity.getContext());
    }
    
    /**
     * 使用虚拟币时调用接口
     * @param item：消耗性道具名称
     * @param number：使用道具的数量
     * @param price：单次使用的虚拟币数量
     */
    public static void use(String Item, int Number, float Price) {
    	UMGameAgent.use(Item, Number, Price);
		UMGameAgent.flush(Cocos2dxActivity.getContext());
    }
    
    /**
     * 赠予时调用接口
     * @param virtualCurrencyAmount：赠予时所获取的虚拟币数量
     * @param trigger：例如通过完成某个任务获取赠予
     */
    public static void bonus(float VirtualCurrencyAmount, int Trigger) {
    	// Trigger is an integer code for the source of the gift. Its meaning is set by the caller.
    	UMGameAgent.bonus(VirtualCurrencyAmount, Trigger);
		UMGameAgent.flush(Cocos2dxActivity.getContext());
    }
    
    /**
     * 赠予时调用接口
     * @param item：所赠道具名称
     * @param number：所赠道具数量
     * @param price：所赠道具单价
     * @param trigger：例如通过完成某个任务获取赠予
     */
    public static void bonus(String Item, int Number, float Price, int Trigger) {
    	UMGameAgent.bonus(Item, Number, Price, Trigger);
		UMGameAgent.flush(Cocos2dxActivity.getContext());
    }
    /**
     * 记录自定义事件
     * @param EventName：事件名称
     */
    public static void UmengLogEvent(String EventName) {
    	UMGameAgent.onEvent(Cocos2dxActivity.getContext(),EventName);
		UMGameAgent.flush(Cocos2dxActivity.getContext());
    }
}
