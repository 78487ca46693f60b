package com.lorrorix.android.easytube.ui;

/* OnShowAdCompleteListener -> Callback function 인터페이스 구현 */
public final class AdCompleteListener implements AdsApplication.OnShowAdCompleteListener {

    /* Callback function */
    @Override
    public void onShowAdComplete() {

        // 광고 종료 후 추가 작업 없음

    }

}
