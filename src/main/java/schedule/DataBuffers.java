package schedule;

/** app.schedule.DateBuffers under the name FrmSetting_Charge imports. */
public abstract class DataBuffers extends app.schedule.DateBuffers {
}
