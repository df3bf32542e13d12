/*
 * Keeps a process-wide registry of running Service instances and a parallel list of their class
 * names, so callers can check by class name whether one is registered. Both add overloads and
 * destroyRuningService update the two lists together, and the single instance lives in the nested
 * holder's static field.
 */
package com.lorranex.cloudgame.common.service;

import android.app.Service;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ComBaseServiceUtils {
    /**
     * 当前运行的Service服务
     */
    private List<Service> serviceList = new ArrayList<>();
    private List<String> serviceNameList = new ArrayList<String>();
    public static ComBaseServiceUtils getInstance() {
        return ServiceManagerHolder.getInstance4();
    }

    /**
     * Using the same index in both lists keeps them aligned; a position outside 0..size throws
     * IndexOutOfBoundsException.
     */
    public void addRuningService(int position, Service cls) {
        if (serviceList == null) {
            serviceList = new ArrayList<>();
        }
        serviceList.add(position, cls);
        serviceNameList.add(position,cls.getClass().getName());
    }

    public boolean checkRuningServiceByName(String cls){
        // Needs the fully qualified class name, since that is what the add methods store.
        return serviceNameList.indexOf(cls)>-1;
    }
    public void destroyRuningService(Service service) {
        try {
            if (serviceList != null && serviceList.size() > 0) {
                serviceList.remove(service);
                Log.e("tag_gq_service","---destroyRuningService-------:"+service.getClass().getName());
                // Removes only the first equal name, so if two services of one class were added,
                // one name stays and the check still returns true.
                serviceNameList.remove(service.getClass().getName());
            }
        }catch (Exception ignore){}
    }

    public Service getRuningService(int position) {
        return serviceList !=null? serviceList.get(position):null;
    }


    public static class ServiceManagerHolder {
        private static final ComBaseServiceUtils INSTANCE4 = new ComBaseServiceUtils();

        private ServiceManagerHolder() {
        }

        public static ComBaseServiceUtils getInstance4() {
            return INSTANCE4;
        }
    }

    private ComBaseServiceUtils() {

    }

    public void addRuningService(Service cls) {
        if(serviceList==null) {
            serviceList = new ArrayList<>();
        }
        serviceList.add(cls);
        Log.e("tag_gq_service","---addRuningService-------:"+cls.getClass().getName());
        serviceNameList.add(cls.getClass().getName());
    }

}
