/*
 * Builds a record with category 10 from the given kind, message and extra on its own thread.
 * Depending on the report mode, it then either submits the record through the owner or only saves
 * it locally. Mode 0 relies on submit to set the owner's reported flag, while mode 1 sets it in
 * its own finally block.
 */
package com.testin.agent.crash;

import com.testin.agent.data.CrashRecord;
import com.testin.agent.util.ContextUtils;
import com.testin.agent.util.CrashRecords;

class ReportThread extends Thread {
    final CrashHandler owner;
    final int kind;
    final String message, extra;

    ReportThread(CrashHandler owner, int kind, String message, String extra) {
        super();
        this.owner = owner;
        this.kind = kind;
        this.message = message;
        this.extra = extra;
    }

    @Override
    public void run() {
        CrashRecord record = CrashRecords.create(owner.context, kind,
                10, "", message, extra);
        switch (ContextUtils.getReportMode(owner.context)) {
            case 0:
                owner.submit(record);
                break;
            case 1:
                try {
                    CrashRecords.save(owner.context, record);
                } catch (Exception e) {
                    CrashHandler.reportException(e);
                } finally {
                    owner.reported = true;
                }
                break;
        }
        super.run();
    }

}
