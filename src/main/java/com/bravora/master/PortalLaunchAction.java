package com.bravora.master;

import app.ads.AdManager;
import app.bridge2.BridgeClientHandler;
import app.log.AppLogger;
import app.overlay.KeymapContainer;
import app.tls.Analytics;
import com.tortavio.master.models.data.AdType;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Shared action type. Each constant selects one case of invoke, and all of them pass 0 to the
 * superclass constructor.
 */
public final class PortalLaunchAction extends Lambda implements Function0 {
    public static final PortalLaunchAction INIT_STATE = new PortalLaunchAction(0, 0);
    public static final PortalLaunchAction NOOP_FIRST = new PortalLaunchAction(0, 1);
    public static final PortalLaunchAction REFRESH_SERVICES = new PortalLaunchAction(0, 2);
    public static final PortalLaunchAction BOOT_DELAY = new PortalLaunchAction(0, 3);
    public static final PortalLaunchAction NOOP_SECOND = new PortalLaunchAction(0, 4);
    public static final PortalLaunchAction NOOP_THIRD = new PortalLaunchAction(0, 5);
    public static final PortalLaunchAction NOOP_FOURTH = new PortalLaunchAction(0, 6);
    public static final PortalLaunchAction LOAD_ALL_ADS = new PortalLaunchAction(0, 7);
    public static final PortalLaunchAction NOOP_FIFTH = new PortalLaunchAction(0, 8);
    public static final PortalLaunchAction NOOP_SIXTH = new PortalLaunchAction(0, 9);
    public static final PortalLaunchAction CLEAR_CACHE = new PortalLaunchAction(0, 10);
    public static final PortalLaunchAction NOOP_SEVENTH = new PortalLaunchAction(0, 11);
    public final int caseIndex;

    public PortalLaunchAction(int i, int i2) {
        super(i);
        this.caseIndex = i2;
    }

    @Override
    public final Object invoke() {
        // Cases 1, 3, 5, 6, 7 and 9 do nothing. Cases 2, 4 and 8 send exit through
        // BridgeClientHandler.
        switch (this.caseIndex) {
            case 0:
                Object initMarker = KeymapContainer.Companion;
                Analytics.getInstance().start();
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                BridgeClientHandler.instance.sendExit();
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            case 4:
                BridgeClientHandler.instance.sendExit();
                return Unit.INSTANCE;
            case 5:
                return Unit.INSTANCE;
            case 6:
                return Unit.INSTANCE;
            case 7:
                return Unit.INSTANCE;
            case 8:
                BridgeClientHandler.instance.sendExit();
                return Unit.INSTANCE;
            case 9:
                return Unit.INSTANCE;
            case 10:
                // Loads every AdType in declaration order. An exception stops the loop, so the
                // remaining types stay unloaded, and the error is logged. A missing AdManager
                // throws instead.
                AdManager adManager = AdManager.instance;
                if (adManager != null) {
                    try {
                        for (AdType adType : AdType.values()) {
                            adManager.loadAd(adType);
                        }
                        return Unit.INSTANCE;
                    } catch (Exception e) {
                        AppLogger.error("AdManager loadAllAds exception", e);
                        return Unit.INSTANCE;
                    }
                }
                throw new IllegalStateException("AdManager is not initialized, call initialize() first.");
            default:
                try {
                    // Blocks the calling thread for one second. An interrupt is printed and the
                    // action still returns normally.
                    Thread.sleep(1000L);
                } catch (InterruptedException e2) {
                    e2.printStackTrace();
                }
                return Unit.INSTANCE;
        }
    }
}
