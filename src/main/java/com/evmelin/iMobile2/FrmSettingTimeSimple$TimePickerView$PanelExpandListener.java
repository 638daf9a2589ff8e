/*
 * Handles clicks on the time row and toggles the morePanel. A GONE panel is expanded with the
 * arrow rotated down; any other state collapses it and rotates the arrow back. On expanding, it
 * also shows a dialog, which touching outside does not dismiss, when another entry in valueArray
 * already uses the current mode.
 */
package com.evmelin.iMobile2;

import android.view.View;

import com.evmelin.iMobile2.baseClass.MessageDialog;

import app.resources.ResourceIds;

class FrmSettingTimeSimple$TimePickerView$PanelExpandListener implements View.OnClickListener {
            final FrmSettingTimeSimple.TimePickerView picker;
            final FrmSettingTimeSimple settings;

            FrmSettingTimeSimple$TimePickerView$PanelExpandListener(final FrmSettingTimeSimple.TimePickerView picker, final FrmSettingTimeSimple settings) {
                this.picker = picker;
                this.settings = settings;
            }

            @Override
            public void onClick(final View view) {
                // GONE is set only by HideAnimationListener at the end of a collapse, so a panel
                // that is mid-animation counts as expanded.
                int visibility = picker.morePanel.getVisibility();
                if (visibility == View.GONE) {
                    // The wheels are flagged as hiding while the animation runs; the end listener
                    // in expandView clears the flag.
                    picker.setWheelsHiding(true);
                    picker.expandView(picker.morePanel);
                    picker.rotateDown(picker.arrowImage);
                    // 其他項目已使用相同模式時提示
                    for (int i = 0; i < settings.valueArray.length; i++) {
                        // The entry being edited (labelIndex) is skipped. For example, with mode
                        // 2, labelIndex 0 and valueArray {0,2,0,0,0,0,0}, index 1 matches and the
                        // mode-2 message is shown once; the break stops a second dialog.
                        if (i != settings.labelIndex && settings.mode == settings.valueArray[i]) {
                            MessageDialog dialog = new MessageDialog(picker.activity);
                            dialog.setCanceledOnTouchOutside(false);
                            if (settings.mode == 1) {
                                dialog.buildDialog(ResourceIds.mode1InUse, 0, false);
                            } else if (settings.mode == 2) {
                                dialog.buildDialog(ResourceIds.mode2InUse, 0, false);
                            } else if (settings.mode == 3) {
                                dialog.buildDialog(ResourceIds.mode3InUse, 0, false);
                            }
                            dialog.show();
                            break;
                        }
                    }

                    return;
                }
                // The panel is not GONE here, so it collapses; HideAnimationListener sets it to
                // GONE once the height reaches 1.
                picker.setWheelsHiding(true);
                picker.collapseView(picker.morePanel);
                picker.rotateUp(picker.arrowImage);
            }
        }
