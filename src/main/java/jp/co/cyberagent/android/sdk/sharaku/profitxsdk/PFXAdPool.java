package jp.co.cyberagent.android.sdk.sharaku.profitxsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.models.PFXAd;

/**
 * FIFO pool of ads for one tag. Every access to mQueue goes through synchronized (mQueue).
 */
class PFXAdPool {
    private LinkedList<PFXAd> mQueue;

    Context mContext;
    String mTagId;

    PFXAdPool(Context context, String tagId) {
        mContext = context;
        mTagId = tagId;

        mQueue = new LinkedList<PFXAd>();
    }

    void enqueue(PFXAd ad) {
        synchronized (mQueue) {
            // With bid shuffling, a new ad replaces queued ads from the same advertiser instead of
            // piling up behind them.
            if (ad.isBidsShufflingEnabled()) {
                removeSameAdvertiserAds(ad.getAdvertiserId());
            }

            mQueue.add(ad);
        }
    }

    PFXAd dequeue() {
        synchronized (mQueue) {
            LinkedList<PFXAd> list = dequeue(1);
            // An empty pool gives null here, never an empty list.
            return list != null && !list.isEmpty() ? list.getFirst() : null;
        }
    }

    LinkedList<PFXAd> dequeue(Integer size) {
        synchronized (mQueue) {
            // Expired ads are dropped before serving, so they are never returned.
            LinkedList<PFXAd> expiredQueue = expiredQueue(mQueue);
            if (expiredQueue != null) {
                for (PFXAd ad : expiredQueue) {
                    mQueue.remove(ad);
                }
            }

            if (mQueue.size() <= 0) {
                return new LinkedList<PFXAd>();
            }

            int queueSize = mQueue.size();
            // Any size of 1 or less, including 0 or negative, takes exactly one ad.
            if (size <= 1) {
                PFXAd ad = mQueue.getFirst();
                if (ad != null) {
                    mQueue.removeFirst();
                    LinkedList<PFXAd> queue = new LinkedList<PFXAd>();
                    queue.add(ad);
                    return queue;
                } else {
                    return new LinkedList<PFXAd>();
                }

            } else {
                // Takes at most what is queued: size 5 with 3 queued takes 3; size 2 with 5 queued
                // takes the first 2.
                int toIndex = queueSize >= size ? size : queueSize;
                PFXAd[] source = mQueue.toArray(new PFXAd[0]);
                PFXAd[] target = Arrays.copyOfRange(source, 0, toIndex);
                List<PFXAd> targetList = Arrays.asList(target);
                LinkedList<PFXAd> queue = new LinkedList<PFXAd>(targetList);
                if (queue.isEmpty()) {
                    return new LinkedList<PFXAd>();
                }
                mQueue.removeAll(queue);
                return queue;
            }
        }
    }

    /**
     * An ad counts as expired once its expire time is at or before now. Holds no lock itself;
     * callers hold mQueue.
     */
    LinkedList<PFXAd> expiredQueue(LinkedList<PFXAd> queue) {
        LinkedList<PFXAd> ads = new LinkedList<PFXAd>();
        long now = System.currentTimeMillis();
        for (PFXAd ad : queue) {
            if (ad.getExpireTimeMillis() <= now) {
                ads.add(ad);
            }
        }
        return ads;
    }

    void removeSameAdvertiserAds(String advertiserId) {
        synchronized (mQueue) {
            // Empty or null advertiser ids remove nothing.
            if (TextUtils.isEmpty(advertiserId)) {
                return;
            }

            ArrayList<PFXAd> ads = new ArrayList<PFXAd>();
            for (PFXAd ad : mQueue) {
                if (advertiserId.equals(ad.getAdvertiserId())) {
                    ads.add(ad);
                }
            }
            mQueue.removeAll(ads);
        }
    }

    int count() {
        synchronized (mQueue) {
            // Counts only unexpired ads without removing the expired ones, so the pool may still
            // hold more entries.
            LinkedList<PFXAd> ads = expiredQueue(mQueue);
            int count = ads.size();
            return mQueue.size() - count;
        }
    }
}
