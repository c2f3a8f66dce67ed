package com.weltedor.blackjackad;

public final class ResourceIds
{
    public final static int resourceId = R.raw.custom_ad_template;
}
