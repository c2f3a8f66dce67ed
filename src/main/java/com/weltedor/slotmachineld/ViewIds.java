package com.weltedor.slotmachineld;

public final class ViewIds {

   static {
      layoutId = 2131165220;
   }

   // resource id
   public static final int layoutId;

}

// end class ViewIds
