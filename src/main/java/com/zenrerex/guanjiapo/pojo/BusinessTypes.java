/*
 * Maps integer business-type codes to Chinese deal labels and classifies cash-bag fund flows.
 * getBusinessTypeDealMap fills one static HashMap on its first call and returns that same instance
 * afterwards. getFundFlowDeal reduces a code to an in or out label, and getFundFlowStatus combines
 * that label with a confirm status. Callers get the live map, so any put they make is seen by
 * later lookups.
 */
package com.zenrerex.guanjiapo.pojo;

import java.util.HashMap;

public class BusinessTypes {
    private static HashMap<Integer, String> BusinessTypeDealMap;

    public static HashMap<Integer, String> getBusinessTypeDealMap() {
        // When a key is put more than once below, the later put replaces the earlier value, so the
        // last line for a code decides its label.
        if (BusinessTypeDealMap == null) {
            BusinessTypeDealMap = new HashMap<Integer, String>();
            BusinessTypeDealMap.put(22, "普通申购");
            BusinessTypeDealMap.put(809, "专户回活期宝");
            BusinessTypeDealMap.put(39, "定投");
            BusinessTypeDealMap.put(862, "份额调减");
            BusinessTypeDealMap.put(834, "挂单转让（份额转出，活期宝充值）");
            BusinessTypeDealMap.put(823, "认购财富管家");
            BusinessTypeDealMap.put(839, "活期宝定期充值");
            BusinessTypeDealMap.put(824, "挂单转让（份额转入，活期宝支付）");
            BusinessTypeDealMap.put(821, "充值转支付（基金申购）");
            BusinessTypeDealMap.put(861, "活动发放");
            BusinessTypeDealMap.put(24, "基金赎回");
            BusinessTypeDealMap.put(36, "基金转换");
            BusinessTypeDealMap.put(863, "份额调增");
            BusinessTypeDealMap.put(29, "设置分红方式");
            BusinessTypeDealMap.put(20, "基金认购");
            BusinessTypeDealMap.put(809, "强赎回活期宝");
            BusinessTypeDealMap.put(143, "分红");
            BusinessTypeDealMap.put(144, "强增");
            BusinessTypeDealMap.put(145, "强减");
            BusinessTypeDealMap.put(33, "非交易过户入确认（仅一次发活动）");
            BusinessTypeDealMap.put(28, "转托管出确认");
            BusinessTypeDealMap.put(27, "转托管入确认（以前有委托）");
            BusinessTypeDealMap.put(28, "转托管出失败");
            BusinessTypeDealMap.put(27, "转托管入失败（以前有委托）");
            BusinessTypeDealMap.put(801, "活期宝充值");

            BusinessTypeDealMap.put(801, "活期宝充值");
            BusinessTypeDealMap.put(801, "活期宝充值");
            BusinessTypeDealMap.put(801, "活期宝充值");
            BusinessTypeDealMap.put(801, "活期宝充值");
            BusinessTypeDealMap.put(801, "活期宝充值");
            BusinessTypeDealMap.put(801, "活期宝充值");
            BusinessTypeDealMap.put(801, "活期宝充值");
            BusinessTypeDealMap.put(801, "活期宝充值");

            BusinessTypeDealMap.put(802, "普通取现");
            BusinessTypeDealMap.put(803, "快速取现");

            BusinessTypeDealMap.put(804, "活期宝买基金");
            BusinessTypeDealMap.put(805, "基金赎回到活期宝");
        }
        return BusinessTypeDealMap;
    }

    /**
     * Returns "存入" for 801 and 804, "支出" for 802 and 803, the map label for 805, and "" for any
     * other code, so the result is never null. For example, 803 falls into the second group and
     * yields "支出".
     */
    public static String getFundFlowDeal(int businessType) {
        String deal = "";
        switch (businessType) {
            case 801:
            case 804:
                deal = "存入";
                break;
            case 802:
            case 803:
                deal = "支出";
                break;
            case 805:
                deal = getBusinessTypeDealMap().get(businessType);
                break;

            default:
                break;
        }
        return deal;
    }

    /**
     * Status 0 gives "未确认" for any code; 1 and 2 choose a success or failure label only when
     * getFundFlowDeal returns one of its two fixed labels. So (801, 1) yields "充值成功", while (805,
     * 1) matches neither label and returns "", as does any other status.
     */
    public static String getFundFlowStatus(int businessType, int confirmStatus) {
        String status = "";
        switch (confirmStatus) {
            case 0:
                status = "未确认";
                break;
            case 1:
                String fundFlowDeal = BusinessTypes.getFundFlowDeal(businessType);
                if (fundFlowDeal.equals("存入"))
                    status = "充值成功";
                else if (fundFlowDeal.equals("支出"))
                    status = "取现成功";
                break;
            case 2:
                // Assigned rather than redeclared, because the variable declared under case 1 is
                // in scope for the whole switch block.
                fundFlowDeal = BusinessTypes.getFundFlowDeal(businessType);
                if (fundFlowDeal.equals("存入"))
                    status = "充值失败";
                else if (fundFlowDeal.equals("支出"))
                    status = "取现失败";
                break;

            default:
                break;
        }
        return status;
    }
}
