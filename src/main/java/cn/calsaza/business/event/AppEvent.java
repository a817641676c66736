/*
 * Carries an AppConfigModel with the isFreshData flag; both public fields are set directly.
 */
package cn.calsaza.business.event;

import cn.calsaza.business.model.AppConfigModel;

public class AppEvent {
    public AppConfigModel appConfig;
    public boolean isFreshData;
}
