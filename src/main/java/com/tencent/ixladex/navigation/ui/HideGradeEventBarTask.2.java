package com.tencent.ixladex.navigation.ui;

class HideGradeEventBarTask
    implements Runnable
{
        
        HideGradeEventBarTask(final MapStateNavigation mapstateNavigation) {
          navigation = mapstateNavigation;
            
        }

        /**
         * Hides the event bar through viewController; currentEvent is left as is.
         */
        public void run()
        {
            navigation.viewController.setEventVisible(false);
        }
        
        final MapStateNavigation navigation;    
}
