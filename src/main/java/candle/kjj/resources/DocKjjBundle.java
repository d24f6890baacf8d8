/*
 * Supplies display text for monitoring tables as a ResourceBundle whose keys name a table, one of
 * its columns, or one coded value of a column, and whose values are labels, often split into two
 * lines by a newline. Each table's pairs come from one public method whose name starts with _oM.
 * On the first key lookup or key enumeration, loadMap finds those methods by reflection, calls
 * them and copies their pairs into a static map shared by all instances. A static getBundle builds
 * and registers one Bundle on its first call, and the version methods delegate to a fixed
 * IntegerVersion.
 */
package candle.kjj.resources;

import candle.kjr.resource.Bundle;
import candle.kjr.resource.BundleManager;
import candle.kjr.util.IntegerVersion;
import candle.kjr.util.SingletonManager;
import candle.kjr.util.Versioned;

import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ResourceBundle;

/**
 * As a ResourceBundle subclass it only supplies handleGetObject and getKeys, so the standard
 * lookups and parent-bundle fallback of ResourceBundle work on top of the shared map.
 */
public class DocKjjBundle extends ResourceBundle implements Versioned {

  /**
   * Identifier passed with BUNDLE_NAME when getBundle builds the single Bundle.
   */
  private static final String  BUNDLE_ID = "dockjj";

  /**
   * Must match this class's fully qualified name, since it is handed to the Bundle built in
   * getBundle.
   */
  private static final String  BUNDLE_NAME = "candle.kjj.resources.DocKjjBundle";

  /**
   * Shared by every instance; getVersion and compareVersion both delegate to it.
   */
  private static final IntegerVersion version = new IntegerVersion(100);

  /**
   * Built lazily by getBundle and guarded by its class-level lock; once set it is never reset by
   * this class.
   */
  private static Bundle bundle = null;

  /**
   * Filled once from the _oM tables and then only read; its emptiness is the signal that loading
   * has not happened yet.
   */
  private static HashMap map = new HashMap(43);

  /* TABLE.AUTO.OBJECT=JVM Auto Discovery
   */
  public Object[][] _oM1() {
    // Row layout is {key, label}: loadMap reads column 0 as a String key and column 1 as the
    // value. Keys ending in ENUM.<code> map a raw column value to its label, so
    // "AUTO.CONFIG.ENUM.Y" yields "Yes".
    Object[][] contents = {
      {"TABLE.AUTO.OBJECT","JVM Auto Discovery"}
     ,{"%IBM.JVM_Monitor","JVM Monitor"}
     ,{"AUTO.ORIGINNODE","Managed\nSystem"}
     ,{"AUTO.SMFID","SMF\nID"}
     ,{"AUTO.COLLID","Collector\nID"}
     ,{"AUTO.JOBNAME","Job\nName"}
     ,{"AUTO.ASID","ASID"}
     ,{"AUTO.CONFIG","Monitored"}
     ,{"AUTO.CONFIG.ENUM.N","No"}
     ,{"AUTO.CONFIG.ENUM.Y","Yes"}
     ,{"AUTO.JVMPID","Process\nID"}
     ,{"AUTO.FULLVER","Full\nVersion"}
     ,{"AUTO.JVMTYPE","Subsystem\nType"}
     ,{"AUTO.JVMTYPE.ENUM.CICS","CICS"}
     ,{"AUTO.JVMTYPE.ENUM.CTG","CICSTG"}
     ,{"AUTO.JVMTYPE.ENUM.DB2","DB2"}
     ,{"AUTO.JVMTYPE.ENUM.IMS","IMS"}
     ,{"AUTO.JVMTYPE.ENUM.Liberty","Liberty"}
     ,{"AUTO.JVMTYPE.ENUM.Standalone","Standalone"}
     ,{"AUTO.JVMTYPE.ENUM.Unknown","Unknown"}
     ,{"AUTO.JVMTYPE.ENUM.WebSphere","WebSphere"}
     ,{"AUTO.JAVAHOME","Java\nHome"}
    };
    // A new array is built on each call, but it is only called while the map is empty, so it
    // normally runs once per class.
    return contents;
  }

  /* TABLE.CPU.OBJECT=JVM CPU
   */
  public Object[][] _oM2() {
    Object[][] contents = {
      {"TABLE.CPU.OBJECT","JVM CPU"}
     ,{"CPU.ORIGINNODE","Managed\nSystem"}
     ,{"CPU.SMFID","SMF\nID"}
     ,{"CPU.COLLID","Collector\nID"}
     ,{"CPU.JOBNAME","Job\nName"}
     ,{"CPU.ASID","ASID"}
     ,{"CPU.JVMPID","Process\nID"}
     ,{"CPU.UPTIME","Elapsed\nTime"}
     ,{"CPU.CPUTM","General\nCPU Time"}
     ,{"CPU.IFATM","IFA\nCPU Time"}
     ,{"CPU.IFACPTM","IFA on General\nCPU Time"}
     ,{"CPU.CPUPN","General\nCPU %"}
     ,{"CPU.IFAPN","IFA\nCPU %"}
     ,{"CPU.IFACPPN","IFA on General\nCPU %"}
    };
    return contents;
  }

  /* TABLE.ENVDET.OBJECT=JVM Environment Data Details
   */
  public Object[][] _oM3() {
    Object[][] contents = {
      {"TABLE.ENVDET.OBJECT","JVM Environment Data Details"}
     ,{"ENVDET.ORIGINNODE","Managed\nSystem"}
     ,{"ENVDET.SMFID","SMF\nID"}
     ,{"ENVDET.COLLID","Collector\nID"}
     ,{"ENVDET.JOBNAME","Job\nName"}
     ,{"ENVDET.ASID","ASID"}
     ,{"ENVDET.JVMPID","Process\nID"}
     ,{"ENVDET.ENVTYPE","Environment\nData Type"}
     ,{"ENVDET.ENVTYPE.ENUM.BOOTCLASSP","Boot Classpath"}
     ,{"ENVDET.ENVTYPE.ENUM.CLASSPATH","Classpath"}
     ,{"ENVDET.ENVTYPE.ENUM.CMDLINE","Command Line"}
     ,{"ENVDET.ENVTYPE.ENUM.ENVVAR","Environment Variables"}
     ,{"ENVDET.ENVTYPE.ENUM.JVMPARM","JVM Parameters"}
     ,{"ENVDET.ENVTYPE.ENUM.SYSPROPS","System Properties"}
     ,{"ENVDET.PROPNAME","Name"}
     ,{"ENVDET.PROPVALUE","Value"}
     ,{"ENVDET.ORDERNUM","Order\nNumber"}
    };
    return contents;
  }

  /* TABLE.ENVIRON.OBJECT=JVM Environment Data
   */
  public Object[][] _oM4() {
    Object[][] contents = {
      {"TABLE.ENVIRON.OBJECT","JVM Environment Data"}
     ,{"ENVIRON.ORIGINNODE","Managed\nSystem"}
     ,{"ENVIRON.SMFID","SMF\nID"}
     ,{"ENVIRON.COLLID","Collector\nID"}
     ,{"ENVIRON.JOBNAME","Job\nName"}
     ,{"ENVIRON.ASID","ASID"}
     ,{"ENVIRON.JVMPID","Process\nID"}
     ,{"ENVIRON.VERSION","Version"}
     ,{"ENVIRON.FULLVER","Full\nVersion"}
     ,{"ENVIRON.JVMTYPE","Subsystem\nType"}
     ,{"ENVIRON.JVMTYPE.ENUM.CICS","CICS"}
     ,{"ENVIRON.JVMTYPE.ENUM.CTG","CICSTG"}
     ,{"ENVIRON.JVMTYPE.ENUM.DB2","DB2"}
     ,{"ENVIRON.JVMTYPE.ENUM.IMS","IMS"}
     ,{"ENVIRON.JVMTYPE.ENUM.Liberty","Liberty"}
     ,{"ENVIRON.JVMTYPE.ENUM.Standalone","Standalone"}
     ,{"ENVIRON.JVMTYPE.ENUM.Unknown","Unknown"}
     ,{"ENVIRON.JVMTYPE.ENUM.WebSphere","WebSphere"}
     ,{"ENVIRON.JAVAHOME","Java\nHome"}
     ,{"ENVIRON.PROCESSORS","Processors"}
    };
    return contents;
  }

  /* TABLE.GCSUMM.OBJECT=JVM Garbage Collection
   */
  public Object[][] _oM5() {
    // The GC mode enumeration is keyed by digit codes, so a stored value of 4 is shown through
    // "GCSUMM.GCMODE.ENUM.4" as "BALANCED".
    Object[][] contents = {
      {"TABLE.GCSUMM.OBJECT","JVM Garbage Collection"}
     ,{"GCSUMM.ORIGINNODE","Managed\nSystem"}
     ,{"GCSUMM.SMFID","SMF\nID"}
     ,{"GCSUMM.COLLID","Collector\nID"}
     ,{"GCSUMM.JOBNAME","Job\nName"}
     ,{"GCSUMM.ASID","ASID"}
     ,{"GCSUMM.GCMODE","GC Mode"}
     ,{"GCSUMM.GCMODE.ENUM.0","UNKNOWN"}
     ,{"GCSUMM.GCMODE.ENUM.1","GENCON"}
     ,{"GCSUMM.GCMODE.ENUM.2","OPTAVGPAUSE"}
     ,{"GCSUMM.GCMODE.ENUM.3","OPTTHRUPUT"}
     ,{"GCSUMM.GCMODE.ENUM.4","BALANCED"}
     ,{"GCSUMM.GCMODE.ENUM.5","METRONOME"}
     ,{"GCSUMM.GCMODE.ENUM.6","SUBPOOL"}
     ,{"GCSUMM.JVMPID","Process\nID"}
     ,{"GCSUMM.MAXHPSZ","Max\nHeap Size"}
     ,{"GCSUMM.MAXUSEHP","Max\nUsed Heap"}
     ,{"GCSUMM.MEANHPSZ","Mean\nHeap Size"}
     ,{"GCSUMM.MEANUSEHP","Mean\nUsed Heap"}
     ,{"GCSUMM.MINHPSZ","Min\nHeap Size"}
     ,{"GCSUMM.MINUSEHP","Min\nUsed Heap"}
     ,{"GCSUMM.NRSTOTFLP","Nursery\nAmount Flipped"}
     ,{"GCSUMM.OCCUPCT","Avg\nOccupancy %"}
     ,{"GCSUMM.ALOCFAILCT","Allocation\nFailure Count"}
     ,{"GCSUMM.NUMFNLREFS","Final References\nCleared Count"}
     ,{"GCSUMM.GCRATE","GCs per\nMinute"}
     ,{"GCSUMM.GCCOUNT","GC Count"}
     ,{"GCSUMM.NUMSYSGC","System\nGC Count"}
     ,{"GCSUMM.CONCCOLCT","Concurrent\nGC Count"}
     ,{"GCSUMM.AVGCOLINT","Avg\nGC Interval"}
     ,{"GCSUMM.AVGPAUSETM","Avg\nPause Time"}
     ,{"GCSUMM.MAXPSTM","Max\nPause Time"}
     ,{"GCSUMM.MINPSTM","Min\nPause Time"}
     ,{"GCSUMM.PAUSEPPN","% Time in\nGC Pauses"}
     ,{"GCSUMM.UNPSEPPN","% Time\nUnpaused"}
     ,{"GCSUMM.GBLGCCT","Global\nGC Count"}
     ,{"GCSUMM.AVGGBLINT","Avg Global\nGC Interval"}
     ,{"GCSUMM.AVGGBLPSTM","Avg Global\nPause Time"}
     ,{"GCSUMM.NRSGCCT","Nursery\nGC Count"}
     ,{"GCSUMM.NRSAVGINT","Avg Nursery\nGC Interval"}
     ,{"GCSUMM.NRSAVGPSTM","Avg Nursery\nPause Time"}
     ,{"GCSUMM.SYNCHGCCT","Synchronous\nGC Count"}
     ,{"GCSUMM.PGCCOUNT","Partial\nGC Count"}
     ,{"GCSUMM.PGCAVGINT","Avg Partial\nGC Interval"}
     ,{"GCSUMM.PGCAVGPS","Avg Partial\nPause Time"}
     ,{"GCSUMM.GMPCOLLCT","Global Mark Phase\nGC Count"}
     ,{"GCSUMM.GMPAVGINT","Global Mark Phase\nAvg GC Interval"}
     ,{"GCSUMM.GMPAVGPSTM","Global Mark Phase\nAvg Pause Time"}
     ,{"GCSUMM.GMPCYCLCT","Global Mark Phase\nCycle Count"}
     ,{"GCSUMM.GMPAVGCPC","Global Mark Phase\nAvg GCs per Cycle"}
     ,{"GCSUMM.SAMPPERIOD","Sample\nPeriod"}
     ,{"GCSUMM.QUANTCT","Quantum\nGC Count"}
     ,{"GCSUMM.LRGSTREQ","Largest\nMemory Request"}
    };
    return contents;
  }

  /* TABLE.HEALTH.OBJECT=JVM Health Summary
   */
  public Object[][] _oM6() {
    // Here the Liberty flag is numeric (ENUM.0 and ENUM.1), unlike the Y and N codes used for the
    // monitored flag in the auto-discovery table.
    Object[][] contents = {
      {"TABLE.HEALTH.OBJECT","JVM Health Summary"}
     ,{"HEALTH.ORIGINNODE","Managed\nSystem"}
     ,{"HEALTH.SMFID","SMF\nID"}
     ,{"HEALTH.COLLID","Collector\nID"}
     ,{"HEALTH.JOBNAME","Job\nName"}
     ,{"HEALTH.ASID","ASID"}
     ,{"HEALTH.LIBERTY","Liberty\nProfile"}
     ,{"HEALTH.LIBERTY.ENUM.0","No"}
     ,{"HEALTH.LIBERTY.ENUM.1","Yes"}
     ,{"HEALTH.JVMPID","Process\nID"}
     ,{"HEALTH.JVMTYPE","Subsystem\nType"}
     ,{"HEALTH.JVMTYPE.ENUM.CICS","CICS"}
     ,{"HEALTH.JVMTYPE.ENUM.CTG","CICSTG"}
     ,{"HEALTH.JVMTYPE.ENUM.DB2","DB2"}
     ,{"HEALTH.JVMTYPE.ENUM.IMS","IMS"}
     ,{"HEALTH.JVMTYPE.ENUM.Liberty","Liberty"}
     ,{"HEALTH.JVMTYPE.ENUM.Standalone","Standalone"}
     ,{"HEALTH.JVMTYPE.ENUM.Unknown","Unknown"}
     ,{"HEALTH.JVMTYPE.ENUM.WebSphere","WebSphere"}
     ,{"HEALTH.GCRATE","GCs per\nMinute"}
     ,{"HEALTH.GCPAUSEPPN","% Time in\nGC Pauses"}
     ,{"HEALTH.GCOCCUPNCY","Avg\nOccupancy %"}
     ,{"HEALTH.NUMSYSGC","System\nGC Count"}
     ,{"HEALTH.LKPCTMISS","Lock\nMissed %"}
     ,{"HEALTH.LKPCTUTIL","Lock\nUtilization %"}
     ,{"HEALTH.LKAVGHLDTM","Avg Lock\nHold Time"}
     ,{"HEALTH.CPUPCT","General\nCPU %"}
     ,{"HEALTH.CPZIIPELG","IFA on General\nCPU %"}
     ,{"HEALTH.THDCT","Thread\nCount"}
     ,{"HEALTH.THDBLK","Threads\nBlocked"}
    };
    return contents;
  }

  /* TABLE.LOCKS.OBJECT=JVM Locks
   */
  public Object[][] _oM7() {
    Object[][] contents = {
      {"TABLE.LOCKS.OBJECT","JVM Locks"}
     ,{"LOCKS.ORIGINNODE","Managed\nSystem"}
     ,{"LOCKS.SMFID","SMF\nID"}
     ,{"LOCKS.COLLID","Collector\nID"}
     ,{"LOCKS.JOBNAME","Job\nName"}
     ,{"LOCKS.ASID","ASID"}
     ,{"LOCKS.JVMPID","Process\nID"}
     ,{"LOCKS.MONNAME","Monitor\nName"}
     ,{"LOCKS.GETCT","Get\nCount"}
     ,{"LOCKS.SLOWGETS","Slow\nGets"}
     ,{"LOCKS.RECURSIVE","Recursive\nAcquires"}
     ,{"LOCKS.AVGHOLDTM","Avg\nHold Time"}
     ,{"LOCKS.PCTMISS","Missed %"}
     ,{"LOCKS.PCTUTIL","Utilization %"}
    };
    return contents;
  }

  /* TABLE.OVERVIEW.OBJECT=JVM Overview
   */
  public Object[][] _oM8() {
    // Most metrics come in pairs: the highest value and a matching PID key naming the process that
    // reported it.
    Object[][] contents = {
      {"TABLE.OVERVIEW.OBJECT","JVM Overview"}
     ,{"OVERVIEW.ORIGINNODE","Managed\nSystem"}
     ,{"OVERVIEW.SMFID","SMF\nID"}
     ,{"OVERVIEW.COLLID","Collector\nID"}
     ,{"OVERVIEW.SMFIDCOLL","SMF ID"}
     ,{"OVERVIEW.GCRATE","Highest GCs\nper Minute"}
     ,{"OVERVIEW.GCRATEPID","Highest GCs\nper Minute PID"}
     ,{"OVERVIEW.PAUSEPPN","Highest % Time\nin GC Pauses"}
     ,{"OVERVIEW.PAUSEPID","Highest % Time\nin GC Pauses PID"}
     ,{"OVERVIEW.OCCUPANCY","Highest Avg\nOccupancy %"}
     ,{"OVERVIEW.OCCUPPID","Highest Avg\nOccupancy % PID"}
     ,{"OVERVIEW.NUMSYSGC","Highest System\nGC Count"}
     ,{"OVERVIEW.NMSYSGCPID","Highest System\nGC Count PID"}
     ,{"OVERVIEW.PCTMISS","Highest Lock\nMissed %"}
     ,{"OVERVIEW.PCTMISSPID","Highest Lock\nMissed % PID"}
     ,{"OVERVIEW.PCTUTIL","Highest Lock\nUtilization %"}
     ,{"OVERVIEW.PCTUTILPID","Highest Lock\nUtilization % PID"}
     ,{"OVERVIEW.AVGHOLDTM","Highest Avg\nLock Hold Time"}
     ,{"OVERVIEW.AHOLDTMPID","Highest Avg\nLock Hold Time PID"}
     ,{"OVERVIEW.CPUPCT","Highest\nGeneral CPU %"}
     ,{"OVERVIEW.CPUPCTPID","Highest\nGeneral CPU % PID"}
     ,{"OVERVIEW.CPUZPEL","Highest IFA\non General CPU %"}
     ,{"OVERVIEW.CPUZPELPID","Highest IFA\non General CPU % PID"}
     ,{"OVERVIEW.THDCT","Highest\nThread Count"}
     ,{"OVERVIEW.THDCTPID","Highest\nThread Count PID"}
     ,{"OVERVIEW.THDBLK","Highest\nThreads Blocked"}
     ,{"OVERVIEW.THDBLKPID","Highest\nThreads Blocked PID"}
     ,{"OVERVIEW.MONITORED","Monitored\nJVM Count"}
     ,{"OVERVIEW.NOTMON","Not Monitored\nJVM Count"}
    };
    return contents;
  }

  /* TABLE.THREADS.OBJECT=JVM Threads
   */
  public Object[][] _oM9() {
    // Thread state codes start at 1, so a lookup of "THREADS.STATE.ENUM.3" returns "RUNNABLE" and
    // code 0 has no label.
    Object[][] contents = {
      {"TABLE.THREADS.OBJECT","JVM Threads"}
     ,{"THREADS.ORIGINNODE","Managed\nSystem"}
     ,{"THREADS.SMFID","SMF\nID"}
     ,{"THREADS.COLLID","Collector\nID"}
     ,{"THREADS.JOBNAME","Job\nName"}
     ,{"THREADS.ASID","ASID"}
     ,{"THREADS.STATE","State"}
     ,{"THREADS.STATE.ENUM.1","BLOCKED"}
     ,{"THREADS.STATE.ENUM.2","NEW"}
     ,{"THREADS.STATE.ENUM.3","RUNNABLE"}
     ,{"THREADS.STATE.ENUM.4","TERMINATED"}
     ,{"THREADS.STATE.ENUM.5","TIMED WAITING"}
     ,{"THREADS.STATE.ENUM.6","WAITING"}
     ,{"THREADS.STATE.ENUM.7","UNKNOWN"}
     ,{"THREADS.JVMPID","Process\nID"}
     ,{"THREADS.THREADNAME","Thread\nName"}
     ,{"THREADS.THREADID","Thread\nID"}
     ,{"THREADS.CONTOBJ","Contending\nObject"}
     ,{"THREADS.CONTTHD","Contending\nThread Name"}
     ,{"THREADS.CONTTHDID","Contending\nThread ID"}
     ,{"THREADS.LCKSOWND","Locks\nOwned"}
     ,{"THREADS.NUMMONOWND","Number\nMonitors Owned"}
     ,{"THREADS.STCKTRCE","Stack\nTrace"}
    };
    return contents;
  }

  /**
   * Static and synchronized on the class, so concurrent first calls create and register only one
   * Bundle. The locale is read once, when the Bundle is created; later locale changes do not
   * replace it.
   */
  public static final synchronized Bundle getBundle() {

    if (bundle == null) {
      // Registration runs only inside this branch, so BundleManager and SingletonManager each
      // receive the instance once.
      bundle = new Bundle(BUNDLE_ID, BUNDLE_NAME, BundleManager.getCurrentLocale());
      // register Bundle
      BundleManager.addBundle(bundle);
      // also register as singleton
      SingletonManager.add(bundle);
    }
    return bundle;
  }

  /**
   * Returns whatever the shared IntegerVersion reports; every instance gives the same answer.
   */
  public Object getVersion() {
    return version.getVersion();
  }

  /**
   * The comparison is done entirely by IntegerVersion against the fixed version of this class.
   */
  public int compareVersion(Object targetVersion) {
    return version.compareVersion(targetVersion);
  }


  /**
   * Shares the same one-time load as handleGetObject, so calling either first gives the full key
   * set.
   */
  @Override
  public Enumeration getKeys() {
    // the shared map is filled under the class lock, so no thread sees it partly filled
    synchronized (DocKjjBundle.class) {
      if (map.isEmpty()) {
        loadMap();
      }
    }
    // enumerate the keys of the shared map
    return new Enumeration() {
      // The iterator is taken from the live key set and is not synchronized, which holds up only
      // because nothing in this class changes the map after loading.
      private final Iterator iterator = map.keySet().iterator();

      public boolean hasMoreElements() {
        return iterator.hasNext();
      }

      public Object nextElement() {
        return iterator.next();
      }
    };
  }

  /**
   * Returns null for an unknown key; ResourceBundle.getObject then tries the parent bundle and
   * throws MissingResourceException if none has it.
   */
  @Override
  public Object handleGetObject(String key) {
    // Matches the ResourceBundle contract, which requires a NullPointerException for a null key
    // instead of a null result.
    if (key == null) {
      throw new NullPointerException();
    }
    synchronized (DocKjjBundle.class) {
      if (map.isEmpty()) {
        loadMap();
      }
    }
    // Read outside the lock; the earlier synchronized block has already filled the map before any
    // caller reaches here.
    return map.get(key);
  }

  /**
   * Must be called with the class lock held, since it writes to the static map. If a table method
   * throws, the pairs already copied stay in the map; the map is then non-empty, so later calls
   * skip loading.
   */
  private void loadMap() {
    // Iterate this class' Method objects looking for methods
    // starting with "_oM", invoke them and add the results to the map
    Method[] methods = this.getClass().getDeclaredMethods();
    // Both the reflective call and the casts can fail: any method whose name starts with _oM but
    // does not return Object[][] raises ClassCastException here.
    try {
      // this may throw an exception
      for (int i=0;i<methods.length;i++) {
        Method method = methods[i];
        // Selection is by name prefix only, so adding a table means adding a method named
        // _oM<something>; the order of getDeclaredMethods is unspecified, so a key that is
        // repeated across tables would keep whichever value is put last.
        if (method.getName().startsWith("_oM")) {
          // Invoked with no arguments, so every _oM method must take no parameters or the call
          // throws IllegalArgumentException.
          Object[][] contents = (Object[][])method.invoke(this,(Object[])null);
          for (int j=0;j<contents.length;j++) {
            // Each row needs at least two elements with a String first, otherwise the index or the
            // cast fails and loading stops at that row.
            map.put((String)contents[j][0], contents[j][1]);
          }
        }
      }
    }
    catch (Exception e) {
      // The failure is only printed; callers still get a result, but keys not yet loaded resolve
      // to null.
      e.printStackTrace();
    }
  }
}
