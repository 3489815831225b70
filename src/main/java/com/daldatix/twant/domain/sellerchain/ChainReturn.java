/*
 * Exposes a list of return items through a getter only; the field has no initializer, so it reads
 * null until assigned.
 */
package com.daldatix.twant.domain.sellerchain;

import java.util.List;

public class ChainReturn {
    private List<ChainReturnItem> chainReturnItem;

    public List<ChainReturnItem> getChainReturnItem() {
        return chainReturnItem;
    }
}
