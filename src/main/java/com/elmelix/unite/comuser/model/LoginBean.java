/*
 * Holds a login step counter and turns it into a waiting message whose trailing dots depend on the
 * step.
 */
package com.elmelix.unite.comuser.model;

/**
 * 登录的步骤bean
 */
public class LoginBean {
    //登录中步骤
    private  int currentLoginStep = -1;

    public LoginBean() {
    }

    public LoginBean(int currentLoginStep) {
        this.currentLoginStep = currentLoginStep;
    }

    public int getCurrentLoginStep() {
        return currentLoginStep;
    }

    public void setCurrentLoginStep(int currentLoginStep) {
        this.currentLoginStep = currentLoginStep;
    }

    /**
     * Step 0 appends one dot, 1 two and 2 three; every other value, including -1 or 3, gives the
     * bare message, so a caller stepping 0, 1, 2 sees ".", "..", "...".
     */
    public String getCurrentLoginStepDesc() {

        if (currentLoginStep == 0 ) {
            return  "正在登录中, 请稍等"+".";
        } else if (currentLoginStep == 1 ) {
            return  "正在登录中, 请稍等"+"..";
        }else if (currentLoginStep == 2 ) {
            return  "正在登录中, 请稍等"+"...";
        }
        else {
            return  "正在登录中, 请稍等";
        }
    }
}
