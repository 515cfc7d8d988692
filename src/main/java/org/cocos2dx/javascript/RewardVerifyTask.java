/*
 * Posted by onRewardVerify; its run body is empty, so verification has no effect on the page.
 */
package org.cocos2dx.javascript;

class RewardVerifyTask implements Runnable {
    private final RewardAdInteractionImpl listener;

    RewardVerifyTask(RewardAdInteractionImpl listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
    }
}
