/*
 * Keeps one lazily created instance that hands out three shared PublishSubject streams of Ledgers.
 * Callers first obtain the instance through get(), then subscribe to or emit on a stream.
 */
package accounts.v2.rx;

import accounts.models.Ledgers;

import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * 
 * Reactive Extension for Various Events on Ledgers<br>
 * 
 * Various Listeners :<br> 
 * <li>onCreateNewLedger</li>  
 *  
 * 
 */
public class RxLedgers {
 
	private static RxLedgers rxLedgers;
	
	/**
	 * These are static and created only inside get(), so they stay null until get() has run once.
	 */
	private static PublishSubject<Ledgers> onNewLedger;
	private static PublishSubject<Ledgers> onNewLedger2;
	private static PublishSubject<Ledgers> onNewLedger3;
	
		
	private RxLedgers() {}
	
	/**
	 * Creates the instance and all three subjects on the first call only, so every later caller
	 * gets the same subjects and sees the same emissions.
	 */
	public static RxLedgers get() {
		if(rxLedgers == null) {
			rxLedgers = new RxLedgers();
			onNewLedger = PublishSubject.create();
			onNewLedger2 = PublishSubject.create();
			onNewLedger3 = PublishSubject.create();
		}
		
		return rxLedgers;
	}
 
	/***
	 * 
	 * @return	PublishSubject<Ledgers>
	 * 
	 * @example
	 *  
	 * RxLedgers.get()
		.onCreateNewLedger()
		.subscribeOn(Schedulers.io())
		.observeOn(Schedulers.from(SwingUtilities::invokeLater))
		.subscribe(ledger -> {
			System.out.println(ledger);
		});
	 */
	
	public PublishSubject<Ledgers> onCreateNewLedger(){
		return onNewLedger;
	} 
	
	public PublishSubject<Ledgers> onCreateNewLedger2(){
		return onNewLedger2;
	} 
	
	public PublishSubject<Ledgers> onCreateNewLedger3(){
		return onNewLedger3;
	} 
	
}
