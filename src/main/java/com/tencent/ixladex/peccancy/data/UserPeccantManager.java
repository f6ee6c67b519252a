/*
 * Singleton that keeps the user's cars in sync with the server after login. syncPeccancyCar either
 * fetches directly or first sends a merge command. On success, that command's callback calls
 * syncUserPeccantCars. The fetch callback then calls insertPeccantCarsToDatabase. That method
 * reconciles server cars with the local table through filterDifferentCarsByCarDescription before
 * adding each car. All database work goes through the shared PeccancyDBManager instance.
 */
package com.tencent.ixladex.peccancy.data;

import com.tencent.ixladex.peccancy.db.PeccancyDBManager;
import com.tencent.ixladex.peccancy.taf.GetAllPeccantCarCommand;
import com.tencent.ixladex.peccancy.taf.PeccancyCarMerageCommand;
import com.tencent.ixladex.peccancy.util.PeccantUtil;
import com.tencent.ixladex.sns.model.useraccount.UserAccount;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.util.LogUtil;

import java.util.ArrayList;

import ixladex.user_login_t;

/**
 * 该类的职责
 * 1、与服务器进行车辆信息的同步。
 * 2、从服务器得到车辆信息后，本地存在车牌号、城市相同的车辆时，删除本地记录并把对应的carId更新为服务器上的carId，然后插入到本地数据库。
 * 3、清除本地所有的车辆和违章记录。
 */

public class UserPeccantManager {

	private UserPeccantManager(){
		
	}

	private static UserPeccantManager instance=null;

	/**
	 * Created lazily on first call, with no locking.
	 */
	public static UserPeccantManager getInstance(){
		if(instance==null){
			instance=new UserPeccantManager();
		}
		return instance;
	}
	
	/**
	 * 登录成功之后调用该方法：同一用户直接同步，否则先将本地的车辆信息与服务器的车辆信息进行合并。
	 * @param userInfo
	 */
	public void syncPeccancyCar(user_login_t userInfo){
		LogUtil.i("UserPeccantManager", "执行 syncPeccancyCar方法" );
		// A null login result does nothing, so no sync happens.
		if(userInfo!=null){
			UserAccountManager.getInstance();
			UserAccount currentAccount = UserAccountManager.getUserAccount();
			// The merge path is taken when there is no current account or the ids differ. Only a
			// login by the same user skips the merge.
			if(currentAccount!=null && currentAccount.getUserId()==userInfo.user_id){
				syncUserPeccantCars();
			}else{
				PeccancyCarMerageCommand command = new PeccancyCarMerageCommand(userInfo);
				command.setCallback(new PeccancyMergeCallback(this));
				command.execute();
			}
		}
	}

	/**
	 * 从服务器获取该用户下所有的车辆信息，根据规则将相同的车辆信息删除或者更新，再将新的车辆信息插入到数据库中，完成与服务器的同步。
	 */
	public void syncUserPeccantCars(){
		LogUtil.i("UserPeccantManager", "执行 syncUserPeccantInfo方法，与服务器同步车辆信息" );
		GetAllPeccantCarCommand commandGetAllCars = new GetAllPeccantCarCommand();
		commandGetAllCars.setCallback(new GetAllPeccantCarsCallback(this));
		commandGetAllCars.execute();
	}

	/**
	 * 将服务器的车辆信息进行筛选后，插入到数据库中
	 * @param cars
	 */
	public void insertPeccantCarsToDatabase(ArrayList<CarQueryInfo> cars) {
		LogUtil.i("UserPeccantManager", "执行 insertPeccantCarsToDatabase方法，将车辆信息插入到数据库" );
		// The result is cast to ArrayList. A different List implementation would throw
		// ClassCastException.
		ArrayList<CarQueryInfo> allCars=(ArrayList<CarQueryInfo>) PeccancyDBManager.getInstance().findAllCars();
		cars = filterDifferentCarsByCarDescription(cars,allCars); 
		// Null only when the server list was null. In that case nothing is inserted.
		if(cars!=null){
			for(CarQueryInfo car:cars){
				LogUtil.i("UserPeccantManager", "执行 insertPeccantCarsToDatabase方法，插入数据库的车辆："+car.toString() );
				PeccancyDBManager.getInstance().addCar(car);
			}
		}
	}
	
	
	/**
	 * 对从服务器返回的车辆列表进行过滤。
	 * 如果是相同的车辆，删除本地数据库中的该车辆，并把本地车辆的carId更新为服务器提供的carId。
	 * 返回筛选后不重复车辆信息的列表。
	 * @param engineCars
	 * @param localCars
	 * @return
	 */
	public ArrayList<CarQueryInfo> filterDifferentCarsByCarDescription(ArrayList<CarQueryInfo> engineCars, ArrayList<CarQueryInfo> localCars) {
		LogUtil.i("UserPeccantManager", "执行 filterDifferentCarsByCarId方法，筛选出不重复的车辆");
        // The null checks decide the case. With null server cars the result is null; with null
        // local cars the server list comes back unchanged, with no deletions.
        if (engineCars == null) {
            return null;
        }
        if (localCars == null ) {
            return engineCars;
        }
        // The result is a shallow copy, so it can be edited while engineCars is being iterated.
        ArrayList<CarQueryInfo> differentCars = (ArrayList<CarQueryInfo>) engineCars.clone();
        for (CarQueryInfo engineCar : engineCars) {
            for(CarQueryInfo localCar : localCars) {
            	// Example: server [A(id 10), B(id 11)] and local [A2(id 3)], where A and A2 match.
            	// Local row 3 is deleted, A2 gets carId 10, and the result is [B, A2]. A2 is
            	// therefore reinserted under the server id.
            	if (PeccantUtil.checkCarIsSame(engineCar, localCar)) {
                	//删除本地数据库的车辆，保留引擎返回的carId
                	PeccancyDBManager.getInstance().deteleCar(localCar.getCarId());
                	
                	// This changes the local object in place. It is the object that ends up in the
                	// result, keeping its local fields.
                	localCar.setCarId(engineCar.getCarId());
                	// This removes one element equal to engineCar. If a server car matches two
                	// local cars, the second removal finds nothing, and both local cars are added.
                	differentCars.remove(engineCar);
                	differentCars.add(localCar);
                }
            }
        }

        return differentCars;
    }
	
	
	/**
	 * 该方法用于将所有本地的车辆和违章记录清除。
	 */
	public void clearLocalPeccnatCarsAndRecords(){
		LogUtil.i("UserPeccantManager", "执行 clearLocalPeccnatCarsAndRecords方法，清除本地所有的车辆和违章记录信息" );
		//清除车辆表及违章记录表中的所有数据
		PeccancyDBManager.getInstance().deleteAllCars();
		PeccancyDBManager.getInstance().deleteAllPeccancyRecord();
		
	}
}
