/*
 * Maps gift type numbers, which are AddGiftCommand.GiftType ordinals, to a drawable and a display
 * name. It also picks a random type from the three that have entries.
 */
package com.tencent.ixladex.sns.util;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.model.AddGiftCommand;

import java.util.HashMap;
import java.util.Random;

public class GiftUtil {
    private static HashMap<Integer, Integer> resourceIdMap = new HashMap<Integer, Integer>();
    private static HashMap<Integer, String> nameMap = new HashMap<Integer, String>();
    static {
        resourceIdMap.put(AddGiftCommand.GiftType.GIFT_1.ordinal(), R.drawable.red_flower_item);
        resourceIdMap.put(AddGiftCommand.GiftType.GIFT_2.ordinal(), R.drawable.embrace);
        resourceIdMap.put(AddGiftCommand.GiftType.GIFT_3.ordinal(), R.drawable.fly_kiss);
        
        nameMap.put(AddGiftCommand.GiftType.GIFT_1.ordinal(), "鲜花");
        nameMap.put(AddGiftCommand.GiftType.GIFT_2.ordinal(), "拥抱");
        nameMap.put(AddGiftCommand.GiftType.GIFT_3.ordinal(), "飞吻");
    }
    
    /**
     * Holds the same three ordinals as the maps, so getRandomGiftType only returns types that
     * resolve.
     */
    static int[] giftTypes = new int[]{
        AddGiftCommand.GiftType.GIFT_1.ordinal(),
        AddGiftCommand.GiftType.GIFT_2.ordinal(),
        AddGiftCommand.GiftType.GIFT_3.ordinal(),
    };
    
    public static int giftTypeToResourceId(int type){
        Integer res = resourceIdMap.get(type);
        if(res == null){
            // Unknown types fall back to the red flower drawable instead of failing.
            res = R.drawable.red_flower_item;
        }
        return res;
    }
    
    public static String giftTypeToGiftName(int type){
        String name = nameMap.get(type);
        
        if(name == null){
            // Unknown types get an empty name.
            name = "";
        }
        return name;
    }
    
    public static int getRandomGiftType(){
        Random r = new Random();
        // nextInt(3) yields 0, 1 or 2, each equally likely.
        int random = r.nextInt(giftTypes.length);
        return giftTypes[random];
    }
}
